package app.sdk.core.loader.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the image loader's file work off the main thread. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
