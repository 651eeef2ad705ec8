/*
 * Holds the card root and nineteen child views of one top-level quiz details row, every one passed
 * in by the caller. Nothing here inflates, finds or checks views, so a wrong or null argument only
 * shows up when a caller uses that field. Because the fields are final and public, callers read
 * them directly. The holder never changes which views it refers to after construction.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of layout list_item_quiz_top_level_details, looked up by QuizDetailsAdapter.
 */
public final class QuizDetailsBinding {

    public final CardView root;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final TextView textView13;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView2;
    public final TextView textView20;
    public final TextView tvBestAwards;
    public final TextView tvBronzeCups;
    public final TextView tvGoldCups;
    public final TextView tvHighScore;
    public final TextView tvPercentage;
    public final TextView tvQuestions;
    public final TextView tvQuizCounter;
    public final TextView tvQuizDateAndTime;
    public final TextView tvQuizTitle;
    public final TextView tvSilverCups;

    /**
     * Parameters follow alphabetical name order, so textView2 comes after textView18. Fifteen of
     * them share the TextView type, so two swapped arguments still compile and only show up as the
     * wrong text in the wrong place on the card.
     */
    public QuizDetailsBinding(CardView root, ImageView imageView2, ImageView imageView3, ImageView imageView4,
                              ImageView imageView5, TextView textView13, TextView textView17, TextView textView18,
                              TextView textView2, TextView textView20, TextView tvBestAwards, TextView tvBronzeCups,
                              TextView tvGoldCups, TextView tvHighScore, TextView tvPercentage, TextView tvQuestions,
                              TextView tvQuizCounter, TextView tvQuizDateAndTime, TextView tvQuizTitle,
                              TextView tvSilverCups) {
        this.root = root;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.textView13 = textView13;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView2 = textView2;
        this.textView20 = textView20;
        this.tvBestAwards = tvBestAwards;
        this.tvBronzeCups = tvBronzeCups;
        this.tvGoldCups = tvGoldCups;
        this.tvHighScore = tvHighScore;
        this.tvPercentage = tvPercentage;
        this.tvQuestions = tvQuestions;
        this.tvQuizCounter = tvQuizCounter;
        this.tvQuizDateAndTime = tvQuizDateAndTime;
        this.tvQuizTitle = tvQuizTitle;
        this.tvSilverCups = tvSilverCups;
    }
}
