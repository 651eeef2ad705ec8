package tasks;

import java.util.concurrent.Executor;

import callbacks.TaskRunnable;
import dispatch.ListenerNotifier;
import notifiers.SuccessRunnable;

/**
 * Dispatches task completion events such that listeners are executed on their provided executors.
 *
 */
public final class TaskDispatcher<ResultT>
		implements TaskCompletionHandler<ResultT> {

	/**
	 * 0 is complete, 1 is failure and 2 is success. The type picks the listener cast and the
	 * outcome that triggers dispatch.
	 */
	public final int type;
	public final Object lock = new Object();

	public final Executor executor;
	public final Object listener;

	/**
	 * Constructor for OnCompleteListeners
	 */
	public TaskDispatcher(Executor executor, OnCompleteListener listener) {
		type = 0;

		this.executor = executor;
		this.listener = listener;
	}

	/**
	 * Constructor for OnFailureListeners
	 */
	public TaskDispatcher(Executor executor, OnFailureListener listener) {
		type = 1;

		this.executor = executor;
		this.listener = listener;
	}

	/**
	 * Constructor for OnSuccessListeners
	 */
	public TaskDispatcher(Executor executor, OnSuccessListener listener) {
		type = 2;

		this.executor = executor;
		this.listener = listener;
	}

	/**
	 * Dispatches a task completion event to the wrapped listener.
	 * @param task to dispatch events
	 */
	@Override
	public final void onComplete(Task task) {
		// Complete listeners fire on any outcome. Failure listeners fire only when the task
		// failed, and success listeners only when it succeeded. Any type other than 0 or 1 is
		// handled as success.
		switch (type) {
			case 0:
				synchronized (lock) {
					if ((OnCompleteListener) listener == null) {
						return;
					}
				}

				// The listener work goes to the listener's own executor, not the completing
				// thread.
				executor.execute(new SuccessRunnable(this, task));
				break;

			case 1:
				if (!task.isSuccessful()) {
					synchronized (lock) {
						if ((OnFailureListener) listener == null) {
							return;
						}
					}

					executor.execute(new ListenerNotifier(this, task));
				}
				break;

			default:
				if (task.isSuccessful()) {
					synchronized (lock) {
						if ((OnSuccessListener) listener == null) {
							return;
						}
					}

					executor.execute(new TaskRunnable(this, task));
				}
				break;
			}

	}

}
