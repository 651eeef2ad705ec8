// Stand-in for the in-app update manager (update is not rebuilt): there is never an update.
package c6;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

import g6.a_2;
import tasks.Task;
import tasks.TaskCompletionSource;

public class b_2 {

    /**
     * Stored but never called, since nothing installs here; Play Core calls registered listeners
     * on each install state change.
     */
    private final List<a_2> listeners = new ArrayList<>();

    /** Registers an install-state listener. */
    public void d(a_2 listener) {
        listeners.add(listener);
    }

    /** Unregisters an install-state listener. */
    public void a(a_2 listener) {
        listeners.remove(listener);
    }

    /** The update info: no update is available and nothing is being installed. */
    public Task c() {
        TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
        source.setResult(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
        return source.task;
    }

    /**
     * Starts the update flow for an available update. No update is ever available here, so it
     * starts nothing and returns false.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, int requestCode) {
        return false;
    }

    /** Installs a downloaded update; nothing is ever downloaded here. */
    public void completeUpdate() {
    }
}
