package tasks;

/**
 * A way to obtain manually set {@link Task}s.
 */
public final class TaskCompletionSource<ResultT> {

	/**
	 * A Task that can be manually controlled.
	 */
	public final Task<ResultT> task = new Task<ResultT>();

	/**
	 * Fails this task with the given exception unless it is already complete.
	 *
	 * @return true if the task was completed by this call.
	 */
	public final boolean setException(Exception exception) {
		Task<ResultT> task = this.task;
		// The first completion wins. A later call returns false and keeps the stored outcome,
		// where Task.setException would throw instead.
		synchronized (task.lock) {
			if (task.complete) {
				return false;
			}
			task.complete = true;
			task.exception = exception;
		}
		// Listeners are notified after the lock is released, so their code never runs while
		// holding it.
		task.listeners.notifyListeners(task);
		return true;
	}

	/**
	 * Completes this task successfully with the given result unless it is already complete.
	 * Returns {@code true} if the task was completed by this call.
	 */
	public final boolean setResult(ResultT result) {
		Task<ResultT> task = this.task;
		synchronized (task.lock) {
			if (task.complete) {
				return false;
			}
			task.complete = true;
			task.result = result;
		}
		task.listeners.notifyListeners(task);
		return true;
	}

}
