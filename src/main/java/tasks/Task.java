package tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

import listeners.ListenerQueue;

/**
 * A task that is completed manually and notifies its listeners on completion.
 *
 */
public final class Task<ResultT> {

	/**
	 * The lock for the Task object. Many methods are concurrently accessible, and all of them
	 * must be synchronized using this lock.
	 */
	public final Object lock = new Object();

	/**
	 * Holds the listeners added to this Task.
	 */
	public final ListenerQueue listeners = new ListenerQueue(1);

	/**
	 * Whether the Task is complete. Guarded with lock.
	 */
	public boolean complete;

	/**
	 * If the Task completed with an exception, this Object holds it. Guarded with lock
	 */
	public Exception exception;

	/**
	 * If the Task completed successfully, this Object holds it. Guarded with lock
	 */
	public ResultT result;

	/**
	 * Returns the result of the Task, if it has already completed.
	 *
	 * @throws IllegalStateException                if the Task has yet to complete.
	 */
	public final ResultT getResult() {
		// A stored exception is rethrown wrapped in RuntimeExecutionException. A successful task
		// returns its result even when that result is null.
		Object lock = this.lock;
		synchronized (lock) {
			if (!this.complete) {
				throw new IllegalStateException("Task is not yet complete");
			}

			if (this.exception != null) {
				throw new RuntimeExecutionException(this.exception);
			}
			return this.result;
		}
	}

	/**
	 * Sets the exception for the Task and notifies listeners that it has completed.
	 * Note that if the Task had already been registered as complete, this call will throw.
	 *
	 * @throws IllegalStateException        if the Task is already complete
	 */
	public final void setException(Exception exception) {
		Object lock = this.lock;
		synchronized (lock) {
			if (!this.complete) {
				this.complete = true;
				this.exception = exception;
			} else {
				throw new IllegalStateException("Task is already complete");
			}
		}

		// Called after the lock is released, so listener code cannot block other callers waiting
		// on the lock.
		this.listeners.notifyListeners(this);
	}

	/**
	 * Sets the result for the Task and notifies listeners that it has completed.
	 * Note that if the Task had already been registered as complete, this call will throw.
	 *
	 * @throws IllegalStateException        if the Task is already complete
	 */
	public final void setResult(ResultT result) {
		Object lock = this.lock;
		synchronized (lock) {
			if (!this.complete) {
				this.complete = true;
				this.result = result;
			} else {
				throw new IllegalStateException("Task is already complete");
			}
		}

		this.listeners.notifyListeners(this);
	}

	/**
	 * The callback always goes to the main thread executor. A listener added after completion is
	 * notified straight away through notifyIfComplete.
	 */
	public final Task addOnCompleteListener(OnCompleteListener<ResultT> listener) {
		Executor main = TaskExecutors.mainThreadExecutor;
		this.listeners.add(new TaskDispatcher<ResultT>(main, listener));
		// Covers a task that completed before this listener was added.
		this.notifyIfComplete();
		return this;
	}

	/**
	 * The caller picks the executor. The listener runs only if the task succeeded.
	 */
	public final Task addOnSuccessListener(Executor executor,
																									OnSuccessListener<? super ResultT> listener) {

		listeners.add(new TaskDispatcher(executor, listener));
		this.notifyIfComplete();
		return this;
	}

	/**
	 * Success means complete with no stored exception. So setException(null) leaves a task that
	 * counts as successful, with a null result.
	 */
	public final boolean isSuccessful() {
		Object lock = this.lock;
		synchronized (lock) {
      return this.complete && this.exception == null;
		}
	}

	/**
	 * Notifies listeners of the Task's complete state if it has completed.
	 */
	public final void notifyIfComplete() {
		// Only the completion flag is read under the lock. Notifying happens after the lock is
		// released.
		synchronized (this.lock) {
			if (!this.complete) {
				return;
			}
		}

		this.listeners.notifyListeners(this);
	}

}
