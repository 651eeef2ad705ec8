// Stand-in for Play Core's ReviewException (review is not rebuilt).
package com.google.android.play.core.review;

public class ReviewException extends Exception {

    /**
     * Play Core's getErrorCode is absent.
     */
    public ReviewException(int errorCode) {
        super("Review error: " + errorCode);
    }
}
