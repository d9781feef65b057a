/*
 * Queues audio route tasks on one shared daemon thread, so callers return at once and tasks run
 * one at a time in the order execute received them.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the audio route requests one after another, off the caller's thread. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ZmAudioRouteTask");
        // Daemon, so a queued task does not keep the process alive at exit.
        thread.setDaemon(true);
        return thread;
    });

    @NonNull
    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(@NonNull Runnable task) {
        mExecutor.execute(task);
    }
}
