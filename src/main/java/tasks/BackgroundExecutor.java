package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each command on one background thread, in order.
 */
public final class BackgroundExecutor implements Executor {

	public final ExecutorService thread = Executors.newSingleThreadExecutor();

	@Override
	public final void execute(Runnable command) {
		thread.execute(command);
	}

}
