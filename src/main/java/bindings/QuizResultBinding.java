/*
 * Holds one quiz result row: the card, the question and counter texts, the radio group and its
 * four option buttons, all passed in by the caller with no lookup.
 */
package bindings;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of layout list_item_quiz_result, looked up by QuizResultAdapter. The four buttons are
 * the only children of radioGroupQuizResult, in A to D order.
 */
public final class QuizResultBinding {

    public final CardView root;
    public final RadioButton radioAQuizResult;
    public final RadioButton radioBQuizResult;
    public final RadioButton radioCQuizResult;
    public final RadioButton radioDQuizResult;
    public final RadioGroup radioGroupQuizResult;
    public final TextView tvQuizQuestion;
    public final TextView tvQuizQuestionCounter;

    /**
     * Each option is reachable both through its own field and as a child of radioGroupQuizResult.
     * Children 0 to 3 are A to D, so the button arguments must come from that same group for the
     * two routes to agree.
     */
    public QuizResultBinding(CardView root, RadioButton radioAQuizResult, RadioButton radioBQuizResult,
                             RadioButton radioCQuizResult, RadioButton radioDQuizResult,
                             RadioGroup radioGroupQuizResult, TextView tvQuizQuestion,
                             TextView tvQuizQuestionCounter) {
        this.root = root;
        this.radioAQuizResult = radioAQuizResult;
        this.radioBQuizResult = radioBQuizResult;
        this.radioCQuizResult = radioCQuizResult;
        this.radioDQuizResult = radioDQuizResult;
        this.radioGroupQuizResult = radioGroupQuizResult;
        this.tvQuizQuestion = tvQuizQuestion;
        this.tvQuizQuestionCounter = tvQuizQuestionCounter;
    }
}
