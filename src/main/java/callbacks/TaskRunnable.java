/*
 * Delivers a task's result to the dispatcher's listener while holding the dispatcher's lock. It
 * therefore cannot overlap with other code that changes the listener under that same lock.
 */
package callbacks;

import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskDispatcher;

/**
 * Hands the result of the successful task to the dispatcher's OnSuccessListener.
 */
public final class TaskRunnable implements Runnable {

	public final TaskDispatcher dispatcher;
	public final Task task;

	public TaskRunnable(TaskDispatcher dispatcher, Task task) {
		this.dispatcher = dispatcher;
		this.task = task;
	}

	@Override
	public final void run() {
		synchronized (dispatcher.lock) {
			// The null check happens inside the lock, so if the listener was cleared before this
			// runs, the result is dropped.
			if (dispatcher.listener != null) {
				((OnSuccessListener) dispatcher.listener).onSuccess(task.getResult());
			}
		}
	}

}
