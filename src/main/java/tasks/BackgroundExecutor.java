/*
 * Executor that forwards every command to one owned single-thread executor service, so commands
 * run one at a time, in the order submitted, on a thread other than the caller's.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each command on one background executor, in order.
 */
public final class BackgroundExecutor implements Executor {

	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public final void execute(Runnable command) {
		executor.execute(command);
	}

}
