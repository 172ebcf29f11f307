package jalroLia.core.StringDecoder2.jalroLia;

import jalroLia.core.StringDecoder2.bridge.AdRequest;

/** A native ad embedded in the game's screen at a place (px from the top left) that the game gives. */
public class EmbeddedParams extends AdRequest {
    private final int left;
    private final int top;

    public EmbeddedParams(int id, String name, int left, int top) {
        super(id, name);
        this.left = left;
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}
