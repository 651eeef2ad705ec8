/*
 * Wraps the package manager of one held context for application and package info lookups, which
 * pass flags through and throw NameNotFoundException for unknown packages, and decides whether the
 * current Binder caller is an instant app. A caller with this process's own uid is answered by
 * InstantAppCache; any other uid is mapped to a package name and checked by the package manager.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Wraps queries that go through {@link PackageManager}.
 */
public class PackageQuery {

    @RecentlyNonNull
    public final Context context;

    public PackageQuery(@RecentlyNonNull Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flag);
    }

    public boolean isCallingInstantApp() {
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppCache.isInstantApp(this.context);
        } else {
            // Before Android O, or when the uid has no package name, another caller counts as not
            // instant.
            if (PlatformVersion.isAtLeastO()) {
                String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
                if (packageName != null) {
                    return this.context.getPackageManager().isInstantApp(packageName);
                }
            }

            return false;
        }
    }
}
