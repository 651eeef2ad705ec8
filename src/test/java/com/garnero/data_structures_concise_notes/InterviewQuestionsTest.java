/*
 * Checks that hearting an interview question puts it on the favourites screen, and that hearting
 * it there takes it off again. openFromHub clicks a hub card and asserts the detail destination.
 * The questions and emptyText helpers read the list and its empty label from whatever fragment is
 * current, so a test calls them only after a navigation has run. The test visits the hub three
 * times and uses Back in between, so each visit builds the detail screen anew from the stored
 * hearts.
 */
package com.garnero.data_structures_concise_notes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.ui.home.InterviewQuestionsDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterviewQuestionsTest {

    /**
     * Both hub cards open the same detail destination, so this assert only proves that the click
     * navigated. Which list appears is checked by the caller.
     */
    static void openFromHub(AppDriver app, int card) {
        app.activity.findViewById(card).performClick();
        AppDriver.idle();
        assertEquals(R.id.interviewQuestionsDetailFragment, app.destination());
    }

    static RecyclerView questions(AppDriver app) {
        return app.current().getView().findViewById(R.id.recycler_view_interview_questions);
    }

    static View emptyText(AppDriver app) {
        return app.current().getView().findViewById(R.id.text_view_interview_empty);
    }

    @Test
    public void heartedInterviewQuestionsAreTheFavouriteQuestions() {
        AppDriver app = new AppDriver();
        String[] all = app.activity.getResources().getStringArray(R.array.interview_questions);
        app.activity.findViewById(R.id.cardViewQuestionsAnswers).performClick();
        AppDriver.idle();

        openFromHub(app, R.id.cardViewFavoriteQuestions);
        // Favourites start empty for a fresh activity, so the list has no rows and the empty label
        // is visible.
        assertEquals(0, questions(app).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyText(app).getVisibility());
        app.activity.onBackPressed();
        AppDriver.idle();

        openFromHub(app, R.id.cardViewInterviewQuestions);
        // The full list has one row per entry of the interview_questions array, and the empty
        // label is gone.
        assertEquals(all.length, questions(app).getAdapter().getItemCount());
        assertEquals(View.GONE, emptyText(app).getVisibility());
        // The list starts at the top, so child 1 is the question at index 1. Its heart stores key
        // "1" as a favourite.
        questions(app).getChildAt(1).findViewById(R.id.image_view_interview_favorite).performClick();
        app.activity.onBackPressed();
        AppDriver.idle();

        openFromHub(app, R.id.cardViewFavoriteQuestions);
        RecyclerView favorites = questions(app);
        // Only that question is hearted, so it is row 0 of the favourites and shows all[1].
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals(all[1], ((TextView) favorites.getChildAt(0)
                .findViewById(R.id.text_view_interview_question)).getText().toString());
        assertEquals(View.GONE, emptyText(app).getVisibility());

        // The heart there takes it out of the favourites again (key = index, 1 = favourite).
        favorites.getChildAt(0).findViewById(R.id.image_view_interview_favorite).performClick();
        assertEquals(0, app.activity.getSharedPreferences(InterviewQuestionsDetailFragment.PREFS_NAME,
                Context.MODE_PRIVATE).getInt("1", -1));
    }
}
