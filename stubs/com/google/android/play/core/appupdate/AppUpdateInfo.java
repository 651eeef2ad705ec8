// Stand-in for Play Core's AppUpdateInfo (update is not rebuilt).
package com.google.android.play.core.appupdate;

/**
 * Lacks Play Core's version code and allowed update types.
 */
public class AppUpdateInfo {

    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** One of UpdateAvailability. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** One of InstallStatus. */
    public int installStatus() {
        return installStatus;
    }
}
