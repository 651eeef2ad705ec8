package tasks;

import java.util.concurrent.Executor;

import dispatch.MainThreadExecutor;

/**
 * Utility class for common {@link Task} related {@link Executor}s
 */
public final class TaskExecutors {

    /**
     * Default executor for addOnCompleteListener, which takes no executor argument.
     */
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    public static final Executor backgroundExecutor = new BackgroundExecutor();

}
