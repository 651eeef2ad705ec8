/*
 * Decides whether the app runs as an instant app, caching the answer with the application context
 * it was computed for in shared static fields under the class lock. From Android O the package
 * manager answers; earlier, the answer is whether the named instant-apps runtime class loads.
 */
package app.instant;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Caches whether the application runs as an instant app.
 */
public class InstantAppCache {
    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(@RecentlyNonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp;
        } else {
            // Cleared first: if the lookup below throws, the null value forces a fresh check on
            // the next call.
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }

            cachedContext = applicationContext;
            return cachedInstantApp;
        }
    }
}
