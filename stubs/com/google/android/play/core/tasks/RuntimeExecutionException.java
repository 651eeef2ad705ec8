// Stand-in for Play Core's RuntimeExecutionException (not served here): only what tasks.Task calls.
package com.google.android.play.core.tasks;

/**
 * Thrown by Task.getResult when the task failed; the cause is the task's exception.
 */
public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }

}
