package jalroLia.core.common.util.support;

public class Reporter {
    public int busy;
    public int application;

    public Reporter(int i, int i1) {
        this.busy = i;
        this.application = i1;
    }

    public int getBusy() {
        return this.busy;
    }

    public int getApplication() {
        return this.application;
    }
}
