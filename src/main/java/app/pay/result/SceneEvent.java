package app.pay.result;

/**
 * An SDK result on its way to Unity: posted on the EventBus, routed by its type in
 * UnityBridgeActivity.event(SceneEvent).
 */
public class SceneEvent {
    private final int type;
    private final Object[] args;

    public SceneEvent(int type, Object... args) {
        this.type = type;
        this.args = args;
    }

    public int getType() {
        return type;
    }

    public Object[] getArgs() {
        return args;
    }
}
