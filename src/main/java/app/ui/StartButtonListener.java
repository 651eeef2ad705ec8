/*
 * Guards starting a mock test on the size of the adapter's selectedCategories. Outside two to
 * fifteen, a non-cancelable dialog with one OK button shows the matching limit message. Within
 * that range, the view model's loading indicator is set visible before a FetchMockTestsTask built
 * from the adapter runs on a new thread.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mock_tests.FetchMockTestsTask;

/**
 * Checks the number of selected categories when the start button is clicked
 * and either shows a warning or starts the work on a new thread.
 */
public class StartButtonListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public StartButtonListener(CategoryAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View v) {
        String minMaxCategoriesLimit = "";
        boolean hasErrors = false;

        // Sizes 0 and 1 fail the minimum and 16 or more fail the maximum, e.g. 15 starts while 16
        // warns.
        if (adapter.selectedCategories.size() <= 1) {
            minMaxCategoriesLimit = "Select minimum 2 categories at least!";
            hasErrors = true;
        } else if (adapter.selectedCategories.size() > 15) {
            minMaxCategoriesLimit = "Maximum 15 categories can be selected!";
            hasErrors = true;
        }

        if (hasErrors) {
            // Show dialog.
            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(adapter.context);
            alertdialogbuilder.setTitle(R.string.app_name);
            alertdialogbuilder.setIcon(R.mipmap.ic_launcher);
            alertdialogbuilder.setMessage(minMaxCategoriesLimit);
            alertdialogbuilder.setCancelable(false);
            DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            };
            alertdialogbuilder.setPositiveButton("OK", closeListener);
            AlertDialog alertdialog = alertdialogbuilder.create();
            alertdialog.show();
        } else {
            adapter.viewModel.loadingVisibility.setValue(View.VISIBLE);
            new Thread(new FetchMockTestsTask(adapter)).start();
        }
    }
}
