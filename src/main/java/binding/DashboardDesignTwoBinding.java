/*
 * A plain holder for the dashboard's root and its five section cards. The caller must look the
 * views up and pass them in, because nothing here inflates or finds views.
 */
package binding;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

/**
 * The views of dashboard_design_two: the root and the five section cards.
 */
public final class DashboardDesignTwoBinding {

    public final LinearLayout rootView;
    public final CardView cardViewGlossary;
    public final CardView cardViewMcqs;
    public final CardView cardViewMockTests;
    public final CardView cardViewNotes;
    public final CardView cardViewQuestionsAnswers;

    /**
     * Every argument is stored as given, with no null checks, so a missing card only shows up when
     * a caller uses its field.
     */
    public DashboardDesignTwoBinding(LinearLayout rootView, CardView cardViewGlossary, CardView cardViewMcqs,
                                     CardView cardViewMockTests, CardView cardViewNotes,
                                     CardView cardViewQuestionsAnswers) {
        this.rootView = rootView;
        this.cardViewGlossary = cardViewGlossary;
        this.cardViewMcqs = cardViewMcqs;
        this.cardViewMockTests = cardViewMockTests;
        this.cardViewNotes = cardViewNotes;
        this.cardViewQuestionsAnswers = cardViewQuestionsAnswers;
    }
}
