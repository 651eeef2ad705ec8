/*
 * Dialog button handler whose only effect on click is to cancel the dialog that was clicked,
 * whichever button or item triggered it.
 */
package app.mcqs.adapter;

import android.content.DialogInterface;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqsPracticeFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener{
    public CancelDialogListener(McqsPracticeFragment practiceFragment) {
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int dialogItem) {
        dialogInterface.cancel();
    }
}
