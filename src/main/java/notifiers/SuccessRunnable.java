/*
 * Runnable that delivers a finished task. It reads the dispatcher's listener under the
 * dispatcher's lock and passes it the task; if the listener has been cleared, it does nothing.
 */
package notifiers;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskDispatcher;

/**
 * Hands the completed task to the dispatcher's OnCompleteListener.
 */
public final class SuccessRunnable implements Runnable {

	public final TaskDispatcher dispatcher;
	public final Task task;

	public SuccessRunnable(TaskDispatcher dispatcher, Task task) {
		this.dispatcher = dispatcher;
		this.task = task;
	}

	@Override
	public final void run() {
		// The null check and the call happen under the same lock the dispatcher guards its
		// listener with, so a clear on another thread cannot land between them.
		synchronized (dispatcher.lock) {
			if (dispatcher.listener != null) {
				((OnCompleteListener) dispatcher.listener).onComplete(task);
			}
		}
	}

}
