package ad.core.base.request;

import android.util.SparseArray;

/** The ad requests under way, by task id; a cancelled task ends without calling back. */
public class AdTaskManager {
    private static final AdTaskManager INSTANCE = new AdTaskManager();
    private final SparseArray<AdRequest> tasks = new SparseArray<>();
    private int nextId;

    public static AdTaskManager getInstance() {
        return INSTANCE;
    }

    int add(AdRequest request) {
        tasks.put(++nextId, request);
        return nextId;
    }

    boolean remove(int taskId) {
        boolean running = tasks.get(taskId) != null;
        tasks.remove(taskId);
        return running;
    }

    public void cancel(int taskId) {
        tasks.remove(taskId);
    }
}
