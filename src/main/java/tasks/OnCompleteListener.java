package tasks;

/**
 * Listener called when the Task is complete.
 */
public interface OnCompleteListener<ResultT> {

	/**
	 * Receives the completed task whether it succeeded or failed.
	 */
	void onComplete(Task task);

}
