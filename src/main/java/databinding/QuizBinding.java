/*
 * Inflates the quiz layout and finds, once, its timer, counters, favourite icon, question text,
 * four answer buttons and skip and next buttons, exposing them as final fields. The private
 * constructor leaves inflate as the only way to build it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnero.data_structures_concise_notes.R;

/**
 * The views of layout fragment_quiz. The root is rootLayout; radioA to radioD are the only
 * children of radioGroup, in that order.
 */
public final class QuizBinding {

    public final LinearLayout rootLayout;
    public final TextView tvCountdownTimer;
    public final ProgressBar progressBarCircle;
    public final TextView tvAttemptedQuestions;
    public final TextView tvSkippedQuestions;
    public final ImageView ivFavorite;
    public final TextView tvQuestion;
    public final RadioGroup radioGroup;
    public final RadioButton radioA;
    public final RadioButton radioB;
    public final RadioButton radioC;
    public final RadioButton radioD;
    public final Button btnSkip;
    public final Button btnNext;

    private QuizBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        // Every lookup searches below rootLayout; an absent id leaves its field null.
        tvCountdownTimer = rootLayout.findViewById(R.id.tvCountdownTimer);
        progressBarCircle = rootLayout.findViewById(R.id.progressBarCircle);
        tvAttemptedQuestions = rootLayout.findViewById(R.id.tvAttemptedQuestions);
        tvSkippedQuestions = rootLayout.findViewById(R.id.tvSkippedQuestions);
        ivFavorite = rootLayout.findViewById(R.id.ivFavorite);
        tvQuestion = rootLayout.findViewById(R.id.tvQuestion);
        radioGroup = rootLayout.findViewById(R.id.radioGroup);
        radioA = rootLayout.findViewById(R.id.radioA);
        radioB = rootLayout.findViewById(R.id.radioB);
        radioC = rootLayout.findViewById(R.id.radioC);
        radioD = rootLayout.findViewById(R.id.radioD);
        btnSkip = rootLayout.findViewById(R.id.btnSkip);
        btnNext = rootLayout.findViewById(R.id.btnNext);
    }

    /**
     * Same object as rootLayout.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static QuizBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which the LinearLayout cast
        // requires; adding it to the parent happens separately.
        View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root of fragment_quiz must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new QuizBinding((LinearLayout) root);
    }
}
