/*
 * Runs every command later on the main thread in posting order, even when execute is itself called
 * there.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posts each command to the main thread.
 */
public final class MainThreadExecutor implements Executor {

	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public final void execute(Runnable command) {
		handler.post(command);
	}

}
