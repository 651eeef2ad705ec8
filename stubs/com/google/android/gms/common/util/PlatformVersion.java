// Stand-in for the Play services PlatformVersion helper (not served here): only what app.instant calls.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
