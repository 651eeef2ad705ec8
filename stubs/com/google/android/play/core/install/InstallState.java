// Stand-in for Play Core's InstallState (update is not rebuilt).
package com.google.android.play.core.install;

/**
 * Lacks Play Core's install error code and package name.
 */
public class InstallState {

    private final int installStatus;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    public InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    /** The bytes downloaded so far. */
    public long a() {
        return bytesDownloaded;
    }

    /** The install status, one of InstallStatus. */
    public int c() {
        return installStatus;
    }

    /** The size of the download. */
    public long e() {
        return totalBytesToDownload;
    }
}
