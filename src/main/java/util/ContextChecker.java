/*
 * Static checks on a Context. isUsable tests whether it can still be used, and three other names
 * return that same test. canAccess asks a package query whether the caller runs as an instant app.
 */
package util;

import android.app.Activity;
import android.content.Context;

import app.instant.PackageQuery;

/**
 * Checks whether a context can still be used, and whether it may open every chapter.
 */
public class ContextChecker {

    /**
     * True when the context is not null and, if it is an Activity, neither finishing nor destroyed.
     */
    public static boolean isUsable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing activity counts as unusable even before it is destroyed.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Contexts that are not activities, such as the application, always count as usable.
        return true;
    }

    /**
     * isActive, isValid and check differ from isUsable only by name.
     */
    public static boolean isActive(Context context) {
        return isUsable(context);
    }

    public static boolean isValid(Context context) {
        return isUsable(context);
    }

    public static boolean check(Context context) {
        return isUsable(context);
    }

    /**
     * An instant app opens only the first chapters; a full install opens all of them.
     */
    public static boolean canAccess(Context context) {
        // Builds a new PackageQuery on each call and passes the context on unchecked.
        return !new PackageQuery(context).isCallingInstantApp();
    }
}
