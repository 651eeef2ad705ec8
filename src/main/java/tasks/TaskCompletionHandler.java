package tasks;

/**
 * An object that receives task completion events.
 */
public interface TaskCompletionHandler<ResultT> {

	/**
	 * Receives a completed task. Each implementation decides whether the outcome concerns it.
	 */
	void onComplete(Task task);

}
