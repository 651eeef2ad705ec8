/*
 * Inflates the quiz settings layout and looks up every child view once, so the fragment reads
 * views as fields instead of calling findViewById again. The constructor is private, so creation
 * goes only through the static inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnero.data_structures_concise_notes.R;

/**
 * The views of layout fragment_quiz_settings, one field per id.
 */
public final class FragmentQuizSettingsBinding {

    public final ScrollView rootView;
    public final TextView tvMcqCategoryName;
    public final ProgressBar progressBar;
    public final TextView textView12;
    public final TextView tvTotalMcqs;
    public final TextView labelQuizRange;
    public final CheckBox checkBoxQuizRange;
    public final TextView textViewLabelFrom;
    public final Spinner spinnerNumberOfMcqs;
    public final TextView textViewLabelTo;
    public final Spinner spinnerMCQsTo;
    public final TextView textViewRangeError;
    public final Spinner spinnerMinutes;
    public final Spinner spinnerNegativeMarking;
    public final Spinner spinnerDifficulty;
    public final ToggleButton toggleButtonRandomMcqs;
    public final Button btnConfirmSettings;

    /**
     * Each lookup runs against the root; an id missing from the layout leaves its field null
     * rather than failing here.
     */
    private FragmentQuizSettingsBinding(ScrollView rootView) {
        this.rootView = rootView;
        tvMcqCategoryName = rootView.findViewById(R.id.tvMcqCategoryName);
        progressBar = rootView.findViewById(R.id.progressBar);
        textView12 = rootView.findViewById(R.id.textView12);
        tvTotalMcqs = rootView.findViewById(R.id.tvTotalMcqs);
        labelQuizRange = rootView.findViewById(R.id.labelQuizRange);
        checkBoxQuizRange = rootView.findViewById(R.id.checkBoxQuizRange);
        textViewLabelFrom = rootView.findViewById(R.id.textViewLabelFrom);
        spinnerNumberOfMcqs = rootView.findViewById(R.id.spinnerNumberOfMcqs);
        textViewLabelTo = rootView.findViewById(R.id.textViewLabelTo);
        spinnerMCQsTo = rootView.findViewById(R.id.spinnerMCQsTo);
        textViewRangeError = rootView.findViewById(R.id.textViewRangeError);
        spinnerMinutes = rootView.findViewById(R.id.spinnerMinutes);
        spinnerNegativeMarking = rootView.findViewById(R.id.spinnerNegativeMarking);
        spinnerDifficulty = rootView.findViewById(R.id.spinnerDifficulty);
        toggleButtonRandomMcqs = rootView.findViewById(R.id.toggleButtonRandomMcqs);
        btnConfirmSettings = rootView.findViewById(R.id.btnConfirmSettings);
    }

    /**
     * Returns the same object as rootView, for callers that expect the usual binding accessor.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentQuizSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always returns the layout's own root, which the cast below
        // needs; attaching is done by hand with addView when asked.
        View root = inflater.inflate(R.layout.fragment_quiz_settings, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // The layout's top view must be a ScrollView, or this cast throws ClassCastException.
        return new FragmentQuizSettingsBinding((ScrollView) root);
    }
}
