/*
 * Success listener for an update-info request. It casts the result to AppUpdateInfo and runs one
 * of two checks, picked by the mode the caller passes. The activity's appUpdateManager and
 * showUpdateSnackbar do the actual work.
 */
package ui;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import tasks.OnSuccessListener;

/**
 * Receives the update info. At start (mode 1) an available update starts the flexible update
 * flow with request code 33, which onActivityResult handles. On each resume (mode 0) an update
 * that was downloaded meanwhile brings up the install snackbar.
 */
public class AppUpdateInfoListener implements OnSuccessListener<Object> {

    public final MainActivity activity;
    public final int mode;

    public AppUpdateInfoListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the task delivers anything other than
        // AppUpdateInfo.
        AppUpdateInfo info = (AppUpdateInfo) result;
        // Any mode other than 1 takes the install check, not only 0.
        if (mode == 1) {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The outcome comes back to the activity's onActivityResult with code 33, so the
                // code must match there.
                activity.appUpdateManager.startUpdateFlowForResult(info, activity, 33);
            }
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
