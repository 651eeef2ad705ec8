/*
 * Bundles the root scroll view and the six cards of the MCQ hub so callers reach them as fields;
 * it does no inflation or lookup itself.
 */
package databinding;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * The views of fragment_mcqs (the MCQ hub): the root and its six cards.
 */
public final class MockTestItemBinding {

    public final NestedScrollView rootView;
    public final CardView cardViewFavorite;
    public final CardView cardViewPractice;
    public final CardView cardViewQuiz;
    public final CardView cardViewQuizFavoriteMcqs;
    public final CardView cardViewQuizScores;
    public final CardView cardViewSovled;

    /**
     * Views are stored in argument order, so callers must pass the six cards in the order the
     * parameters name them; swapping two cards compiles but wires the wrong one.
     */
    public MockTestItemBinding(NestedScrollView rootView, CardView cardViewFavorite, CardView cardViewPractice,
                               CardView cardViewQuiz, CardView cardViewQuizFavoriteMcqs,
                               CardView cardViewQuizScores, CardView cardViewSovled) {
        this.rootView = rootView;
        this.cardViewFavorite = cardViewFavorite;
        this.cardViewPractice = cardViewPractice;
        this.cardViewQuiz = cardViewQuiz;
        this.cardViewQuizFavoriteMcqs = cardViewQuizFavoriteMcqs;
        this.cardViewQuizScores = cardViewQuizScores;
        this.cardViewSovled = cardViewSovled;
    }
}
