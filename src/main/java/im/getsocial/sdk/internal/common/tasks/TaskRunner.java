/*
 * Runs the SDK's work off the main thread, one task after another. A task gets a failure callback
 * that logs what went wrong, for work that has no caller to tell.
 */
package im.getsocial.sdk.internal.common.tasks;

import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    private static final Logger logger = LoggerFactory.getLogger(TaskRunner.class);
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "getsocial-tasks");
        thread.setDaemon(true);
        return thread;
    });

    public interface Task {
        void run(FailureCallback taskCallbacks);
    }

    public void run(final Task task) {
        executor.execute(() -> task.run(error -> logger.error("Task failed: " + error)));
    }

    public void execute(final Runnable runnable) {
        executor.execute(runnable);
    }
}
