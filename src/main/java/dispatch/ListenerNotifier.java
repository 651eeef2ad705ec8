/*
 * Delivers a failed task's exception to the dispatcher's current failure listener, looked up and
 * called while holding the dispatcher's lock.
 */
package dispatch;

import tasks.OnFailureListener;
import tasks.Task;
import tasks.TaskDispatcher;

/**
 * Hands the exception of the failed task to the dispatcher's OnFailureListener.
 */
public final class ListenerNotifier implements Runnable {

	public final TaskDispatcher dispatcher;
	public final Task task;

	public ListenerNotifier(TaskDispatcher dispatcher, Task task) {
		this.dispatcher = dispatcher;
		this.task = task;
	}

	@Override
	public final void run() {
		// Holding the lock keeps the null check and the call on one listener; with no listener the
		// failure is dropped.
		synchronized (dispatcher.lock) {
			if (dispatcher.listener != null) {
				((OnFailureListener) dispatcher.listener).onFailure(task.exception);
			}
		}
	}

}
