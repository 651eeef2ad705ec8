/*
 * Dialog button handler that, on any click, calls navigateToSummary on the practice fragment given
 * at construction, whichever button or item was pressed.
 */
package app.mcqs.adapter;

import android.content.DialogInterface;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqsPracticeFragment;

public class ResetPracticeListener implements DialogInterface.OnClickListener{
    public final McqsPracticeFragment fragment;
    @Override
    public void onClick(DialogInterface dialogInterface, int dialogItem) {
        fragment.navigateToSummary();
    }

    public ResetPracticeListener(McqsPracticeFragment practiceFragment) {
        this.fragment = practiceFragment;
    }
}
