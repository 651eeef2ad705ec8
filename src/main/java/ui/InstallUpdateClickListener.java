/*
 * Click listener for the install snackbar, which AppUpdateInfoListener shows only after an update
 * has downloaded; a click asks the activity's update manager to complete the update.
 */
package ui;

import android.view.View;

import com.garnero.data_structures_concise_notes.MainActivity;

/**
 * The snackbar's "Install" action: installs the downloaded update, which restarts the app.
 */
public class InstallUpdateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InstallUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}
