/*
 * Sends the value behind the chosen spinner row to QuizSettingsFragment.updateRangeSelection as
 * the second argument, with 0 as the third and the flag true. The row position indexes values
 * directly, so position 2 sends values[2]; clearing the selection does nothing.
 */
package app.quiz;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.data_structures_concise_notes.quiz.QuizSettingsFragment;

public class QuizSettingsRightSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final QuizSettingsFragment fragment;
    public final Integer[] values;

    public QuizSettingsRightSpinnerListener(QuizSettingsFragment fragment, Integer[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        QuizSettingsFragment.updateRangeSelection(fragment, values[position], 0, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
