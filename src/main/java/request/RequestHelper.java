package request;

import D7.LoadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs load tasks off the main thread, on threadCount threads (0: as many as needed). */
public class RequestHelper {
    private final ExecutorService executor;

    public RequestHelper(int threadCount) {
        // A fixed pool queues tasks past threadCount. A cached pool adds threads on demand and
        // ends idle ones after 60 seconds.
        executor = threadCount > 0 ? Executors.newFixedThreadPool(threadCount) : Executors.newCachedThreadPool();
    }

    public void execute(LoadTask<?> task) {
        executor.execute(task);
    }
}
