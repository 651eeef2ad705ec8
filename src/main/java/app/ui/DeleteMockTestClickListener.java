/*
 * Confirms and performs deletion of a row's mock test. The id is read when the dialog opens, so a
 * Yes deletes the tapped test by id even if rows move meanwhile. A Yes queues three tasks keyed by
 * that id on executors reached through the adapter's view model: DeleteMockTestTask, a
 * ReportRepository task and DeleteQuizRecordsTask. It then shows a toast at once, without waiting
 * for them.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garnero.data_structures_concise_notes.R;

import repository.DeleteMockTestTask;
import storage.DeleteQuizRecordsTask;
import repository.ReportRepository;
import util.ContextChecker;

public class DeleteMockTestClickListener implements View.OnClickListener {
  public final MockTestsAdapter.MockTestViewHolder holder;

  public DeleteMockTestClickListener(MockTestsAdapter.MockTestViewHolder holder, MockTestsAdapter adapter) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Returns without a dialog when ContextChecker rejects the adapter's context, since both the
    // builder and the toast need it.
    if (!ContextChecker.isUsable(holder.getAdapter().context)) return;

    final int mockTestId = holder.getAdapter().mockTests.get(holder.getAdapterPosition()).id;
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(holder.getAdapter().context);
    alertDialogBuilder.setTitle(R.string.app_name);
    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
    alertDialogBuilder.setMessage(
        "Are you sure, you want to delete the mock test \""
            + holder.getAdapter().mockTests.get(holder.getAdapterPosition()).title + "\" and all of its related quiz scores/reports?");
    // Not cancelable, so back presses or outside taps cannot close it; only Yes or No ends it.
    alertDialogBuilder.setCancelable(false);

    DialogInterface.OnClickListener deleteMockTest = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog,int id) {
        // Delete the mock test and its related records.
        holder.getAdapter().repositories.mockTestRepository2.executor.execute(
            new DeleteMockTestTask(holder.getAdapter().repositories.mockTestRepository2, mockTestId));
        // Each task goes to its own repository's executor, so nothing here orders the three
        // deletions against each other.
        holder.getAdapter().repositories.mockTestRepository.executor.execute(
            new ReportRepository(holder.getAdapter().repositories.mockTestRepository, mockTestId));
        holder.getAdapter().repositories.quizRepository.executor.execute(
            new DeleteQuizRecordsTask(holder.getAdapter().repositories.quizRepository, mockTestId));
        Toast toast = Toast.makeText(holder.getAdapter().context,
            "Mock test deleted successfully!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
        toast.show();
      }
    };
    alertDialogBuilder.setPositiveButton("Yes", deleteMockTest);

    DialogInterface.OnClickListener cancelDeletingMockTest = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    };
    alertDialogBuilder.setNegativeButton("No", cancelDeletingMockTest);
    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }
}
