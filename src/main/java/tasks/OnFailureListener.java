/*
 * Callback a Task calls with the exception it failed with.
 */
package tasks;

/**
 * Listener called when a Task fails with an exception.
 */
public interface OnFailureListener {

	void onFailure(Exception e);

}
