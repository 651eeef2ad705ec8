package tasks;

/**
 * Listener called when a Task is successfully completed with the result of the <code>Task</code>.
 */
public interface OnSuccessListener<ResultT> {

	/**
	 * TaskDispatcher calls this only when the task succeeded.
	 */
	void onSuccess(ResultT resultT);

}
