/*
 * Each test drives the MCQ screens through the real views of a fresh MainActivity. The screens
 * covered are practice, favourites kept per chapter file in SharedPreferences, solved lists with
 * search, quiz settings, the quiz, its summary, records and scores. Most steps click a view and
 * then idle the looper. row scrolls a list so that the wanted position is bound before it is read,
 * and quizStep moves the clock before each quiz click. option chooses a radio button by comparing
 * its text with the current answer, so tests can pick right or wrong without knowing the option
 * order. chapter builds the same arguments the chapter lists pass.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.AppDriver;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.quiz.QuizFragment;
import com.garnero.data_structures_concise_notes.quiz.QuizSettingsFragment;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.instant.InstantAppCache;
import app.mcqs.adapter.CategoryItem;
import app.quiz.QuizViewModel;

/**
 * MCQ practice, favourites, solved MCQs, quizzes and their records, driven from the dashboard on
 * the sample chapters (chapter 1 holds 25 MCQs, chapter 2 four).
 */
@RunWith(RobolectricTestRunner.class)
public class McqQuizTest {

    /**
     * Chapter 1's favourites live in a preference file named after its CSV. In that file an MCQ's
     * id maps to 1 when hearted, and total_mcqs_in_category counts the hearts.
     */
    static final String CHAPTER_1 = "array_and_stack_operations.csv";
    AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
    }

    @Test
    public void practiceAChapterFromTheHub() {
        click(R.id.cardViewMcqs);
        click(R.id.cardViewPractice);
        // Row 0 is chapter 1, whose 25 MCQs make the counter read 1/25.
        row(R.id.recycler_view_mcq_list, 0).performClick();
        AppDriver.idle();
        McqsPracticeFragment practice = (McqsPracticeFragment) app.current();
        assertEquals("Question: 1/25", practice.counterText.getText().toString());

        // A right pick raises the score at once and gets the selected background.
        RadioButton right = option(practice.radioA, practice.currentQuestion.getAnswer(), true);
        right.performClick();
        assertEquals("Score: 1", practice.scoreText.getText().toString());
        assertEquals(R.drawable.radio_flat_selected, background(right));
        practice.nextButton.performClick();
        RadioButton wrong = option(practice.radioA, practice.currentQuestion.getAnswer(), false);
        // A wrong pick gets the wrong background, and the right option beside it is shown as
        // selected.
        wrong.performClick();
        assertEquals(R.drawable.radio_flat_wrong, background(wrong));
        assertEquals(R.drawable.radio_flat_selected, background(option(practice.radioA, practice.currentQuestion.getAnswer(), true)));
        practice.nextButton.performClick();

        // Quit asks, then ends with the counts so far.
        practice.quitButton.performClick();
        AppDriver.idle();
        assertEquals("Quit!", dialogText(R.id.alertTitle));
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Trace: 1 right and 1 wrong of 25. The percentage is taken over all 25 MCQs, 1/25 = 4.00
        // %, not over the two answered.
        assertEquals("Total MCQs: 25\nCorrect: 1\nWrong: 1\nPercentage: 4.00 %", text(R.id.tvSummary));

        // Back leads to the chapters; a whole chapter ends with Finish.
        app.activity.onBackPressed();
        AppDriver.idle();
        row(R.id.recycler_view_mcq_list, 1).performClick();
        AppDriver.idle();
        practice = (McqsPracticeFragment) app.current();
        // Chapter 2 has four MCQs; i > 0 answers the first wrong and the rest right. The button
        // reads Next until the fourth, which shows Finish, and 3 of 4 gives 75.00 %.
        for (int i = 0; i < 4; i++) {
            option(practice.radioA, practice.currentQuestion.getAnswer(), i > 0).performClick();
            assertEquals(i < 3 ? "Next" : "Finish", practice.nextButton.getText().toString());
            practice.nextButton.performClick();
        }
        AppDriver.idle();
        assertEquals("Total MCQs: 4\nCorrect: 3\nWrong: 1\nPercentage: 75.00 %", text(R.id.tvSummary));
        // The summary keeps the chapter's name as the bar title.
        assertEquals("Queue & Linked Lists", app.activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void favouritesFromEachScreenAndTheirLists() {
        SharedPreferences prefs = app.activity.getSharedPreferences(CHAPTER_1, Context.MODE_PRIVATE);
        // Navigating with chapter arguments skips the hub. The heart writes the shown MCQ's id as
        // 1 in chapter 1's file.
        app.navigate(R.id.mcqsPracticeFragment, chapter(1));
        McqsPracticeFragment practice = (McqsPracticeFragment) app.current();
        practice.favoriteButtonImageView.performClick();
        int practiced = practice.currentQuestion.getId();
        assertEquals(1, prefs.getInt(String.valueOf(practiced), 0));

        app.navigate(R.id.solvedMcqsFragment, chapter(1));
        // Row 1 holds MCQ 2 or, when the practice hearted MCQ 2, row 0 holds a free one.
        View solvedRow = row(R.id.recycler_view_mcq_list, practiced == 2 ? 0 : 1);
        solvedRow.findViewById(R.id.iv_favorite_solved_mcqs).performClick();
        // Two hearts now sit in chapter 1, one from practice and one from the solved list, so the
        // total is 2.
        assertEquals(2, prefs.getInt("total_mcqs_in_category", 0));

        // In chapter 2's quiz a second tap on the heart undoes the first, so the total goes to 1
        // and then back to 0.
        QuizFragment quiz = startQuiz(chapter(2), 3);
        quiz.binding.ivFavorite.performClick();
        assertEquals(1, app.activity.getSharedPreferences("queue_and_linked_lists.csv", Context.MODE_PRIVATE)
                .getInt("total_mcqs_in_category", 0));
        quiz.binding.ivFavorite.performClick();
        assertEquals(0, app.activity.getSharedPreferences("queue_and_linked_lists.csv", Context.MODE_PRIVATE)
                .getInt("total_mcqs_in_category", 0));

        // The drawer's favourite MCQs list the one chapter left with favourites.
        app.navigate(R.id.dashboardFragment, null);
        app.activity.<NavigationView>findViewById(R.id.nav_view)
                .getMenu().performIdentifierAction(R.id.favoriteMcqsFragment, 0);
        AppDriver.idle();
        RecyclerView chapters = app.activity.findViewById(R.id.recycler_view_mcq_list);
        // Only chapter 1 still has favourites, so there is one row. Opening it lists its two
        // hearted MCQs under the chapter title.
        assertEquals(1, chapters.getAdapter().getItemCount());
        row(R.id.recycler_view_mcq_list, 0).performClick();
        AppDriver.idle();
        assertTrue(app.current() instanceof CategoryWiseFavoriteMcqsFragment);
        assertEquals("Array & Stack Operations", app.activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, ((RecyclerView) app.activity.findViewById(R.id.recycler_view_mcq_list)).getAdapter().getItemCount());

        // A favourite's share icon starts a chooser titled for MCQs, which the next lines check.
        row(R.id.recycler_view_mcq_list, 0).findViewById(R.id.iv_share_solved_mcqs).performClick();
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share MCQ!", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void solvedMcqsAndTheirSearch() {
        click(R.id.cardViewMcqs);
        click(R.id.cardViewSovled);
        // The query "tree" filters the 40 chapters to 13. The filtered list arrives after the
        // query, so idleUntil waits for the count to drop.
        search("tree");
        RecyclerView chapters = app.activity.findViewById(R.id.recycler_view_mcq_list);
        AppDriver.idleUntil(() -> chapters.getAdapter().getItemCount() < 40);
        assertEquals(13, chapters.getAdapter().getItemCount());
        assertEquals("Binary Tree using Array & Linked Lists",
                ((TextView) row(R.id.recycler_view_mcq_list, 0).findViewById(R.id.tv_item_facts_category)).getText().toString());
        // Clearing the query brings back all 40 before row 0, chapter 1, is opened.
        search("");
        AppDriver.idleUntil(() -> chapters.getAdapter().getItemCount() == 40);
        row(R.id.recycler_view_mcq_list, 0).performClick();
        AppDriver.idle();

        assertTrue(app.current() instanceof SolvedMcqsFragment);
        RecyclerView mcqs = app.activity.findViewById(R.id.recycler_view_mcq_list);
        assertEquals(25, mcqs.getAdapter().getItemCount());
        View first = row(R.id.recycler_view_mcq_list, 0);
        RadioButton marked = first.findViewById(R.id.radio_a_solved_mcqs);
        // The first MCQ's option "Push" gets the selected background, and the first option with
        // other text keeps the regular one.
        assertEquals(R.drawable.radio_flat_selected, background(option(marked, "Push", true)));
        assertEquals(R.drawable.radio_flat_regular, background(option(marked, "Push", false)));

        // Matching ignores case: "EMPTY" finds 2 MCQs, and the highlight keeps the question's own
        // lower-case text.
        search("EMPTY");
        AppDriver.idleUntil(() -> mcqs.getAdapter().getItemCount() < 25);
        assertEquals(2, mcqs.getAdapter().getItemCount());
        assertEquals("empty", highlighted(row(R.id.recycler_view_mcq_list, 0).findViewById(R.id.tvQuestionSolvedMcqs)));
    }

    @Test
    public void chapterQuizWithSkipsNegativeMarkingAndGrade() {
        click(R.id.cardViewMcqs);
        click(R.id.cardViewQuiz);
        row(R.id.recycler_view_mcq_list, 0).performClick();
        AppDriver.idle();
        QuizSettingsFragment settings = (QuizSettingsFragment) app.current();
        assertEquals(View.VISIBLE, settings.binding.checkBoxQuizRange.getVisibility());
        settings.binding.checkBoxQuizRange.performClick();
        AppDriver.idle();
        // Index 1 of the negative-marking spinner is the -0.25 that the summary reports below.
        settings.binding.spinnerNegativeMarking.setSelection(1);
        settings.binding.spinnerMinutes.setSelection(3);
        settings.binding.btnConfirmSettings.performClick();
        AppDriver.idle();
        assertEquals("Confirm Settings:", dialogText(R.id.alertTitle));
        answerDialog(AlertDialog.BUTTON_POSITIVE);

        // Range 1..10 in file order: skip the first, two wrong, the rest right.
        QuizFragment quiz = (QuizFragment) app.current();
        assertFalse(app.activity.getSupportActionBar().isShowing());
        // After 2 s the timer reads 0:09:5x. Index 3 of the range minutes list (2, 5, 7, 10)
        // therefore gave ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(quiz.binding.tvCountdownTimer.getText().toString().startsWith(" 0:09:5"));
        // Skip moves on without an answer. In the loop i > 2 makes the answers to MCQs 2 and 3
        // wrong, so 9 of 10 are attempted.
        quizStep(quiz.binding.btnSkip);
        for (int i = 1; i < 10; i++) {
            quizStep(option(quiz.binding.radioA, quiz.currentQuestion.getAnswer(), i > 2));
            if (i < 9) quizStep(quiz.binding.btnNext);
        }
        assertEquals("9 / 10", quiz.binding.tvAttemptedQuestions.getText().toString());
        // At the end the skipped MCQ is offered again through this dialog. Answering it turns the
        // button into Finish.
        assertEquals("Skipped Questions", dialogText(R.id.alertTitle));
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        quizStep(option(quiz.binding.radioA, quiz.currentQuestion.getAnswer(), true));
        assertEquals("Finish", quiz.binding.btnNext.getText().toString());
        quizStep(quiz.binding.btnNext);

        // 8 right, 2 wrong at -0.25 each: 7.5 of 10.
        assertTrue(text(R.id.tvSummary).startsWith("Total MCQs: 10\nAttempted: 10\nCorrect: 8\nWrong: 2\nSkipped: 0"));
        // Grade B for 75 %, in line with the bands checked in gradeBandsAndNegativeMarking.
        assertTrue(text(R.id.tvSummary).contains("Score: 7.5 (negative marking -0.25)\nPercentage: 75.00 %\nGrade: B"));
    }

    @Test
    public void afterAQuizItsRecordAnswersAndTopScores() {
        QuizFragment quiz = playChapter2();

        click(R.id.btnReviewAnswers);
        RecyclerView answers = app.activity.findViewById(R.id.recycler_view_quiz_result);
        // The first MCQ was answered wrong: the pick is red, the right option green.
        RadioGroup first = answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_group_quiz_result);
        // selectedAnswers holds the index of the picked option within the group, so the child at
        // that index is the wrong pick.
        assertEquals(R.drawable.radio_flat_wrong, background(first.getChildAt(quiz.quizViewModel.selectedAnswers[0])));
        assertEquals(R.drawable.radio_flat_selected, background(option((RadioButton) first.getChildAt(0),
                quiz.quizViewModel.questionsData.getValue().get(0).getAnswer(), true)));
        app.activity.onBackPressed();
        AppDriver.idle();

        // The record was saved once; the records screen lists it, without delete.
        click(R.id.btnQuizRecords);
        // The records list has the id tvMockTestQuestion. Its adapter is set after the screen
        // opens, hence idleUntil.
        RecyclerView records = app.activity.findViewById(R.id.tvMockTestQuestion);
        AppDriver.idleUntil(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getItemCount());
        // counter stays gone on records opened from the summary. Opened from the scores card
        // below, it is visible, and clicking it asks first and then shows the check boxes.
        assertEquals(View.GONE, app.activity.findViewById(R.id.counter).getVisibility());

        app.navigate(R.id.mcqsFragment, null);
        // Top scores list the quiz under its chapter title.
        click(R.id.cardViewQuizScores);
        RecyclerView scores = app.activity.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> scores.getAdapter() != null);
        View card = row(R.id.recyclerView, 0);
        assertEquals("Queue & Linked Lists", ((TextView) card.findViewById(R.id.tvQuizTitle)).getText().toString());
        card.performClick();
        AppDriver.idleUntil(() -> app.activity.findViewById(R.id.counter) != null
                && app.activity.findViewById(R.id.counter).getVisibility() == View.VISIBLE);
        click(R.id.counter);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> app.activity.findViewById(R.id.checkBox).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachQuizStartsFromACleanSummary() {
        // A random quiz that times out with three MCQs left.
        QuizSettingsFragment settings = (QuizSettingsFragment) app.navigate(R.id.quizSettingsFragment, chapter(2));
        // The toggle turns random order on for this quiz only, as the next quiz's confirm text
        // shows.
        settings.binding.toggleButtonRandomMcqs.performClick();
        QuizFragment quiz = startQuiz(settings);
        quizStep(option(quiz.binding.radioA, quiz.currentQuestion.getAnswer(), true));
        quizStep(quiz.binding.btnNext);
        // Idling a minute lets the timer run out. After the timeout dialog, the summary counts the
        // three MCQs never reached as remaining.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("Timeout!", dialogText(android.R.id.message));
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(text(R.id.tvSummary).startsWith("Total MCQs: 4\nAttempted: 1\nCorrect: 1\nWrong: 0\nSkipped: 0\nRemaining: 3"));

        // The next quiz keeps its defaults: 20 MCQs in file order, two skipped, then all answered.
        settings = (QuizSettingsFragment) app.navigate(R.id.quizSettingsFragment, chapter(1));
        // Index 0 of the number spinner is 20, the smallest count offered for chapter 1.
        settings.binding.spinnerNumberOfMcqs.setSelection(0);
        AppDriver.idle();
        quiz = startQuiz(settings);
        assertTrue(dialogText(android.R.id.message).endsWith("Random MCQs:\tNo\n"));
        for (int i = 0; i < 20; i++) {
            // Ids 1 to 20 in order prove that the questions were not shuffled.
            assertEquals(i + 1, quiz.quizViewModel.questionsData.getValue().get(i).getId());
        }
        quizStep(quiz.binding.btnSkip);
        quizStep(quiz.binding.btnSkip);
        for (int i = 2; i < 20; i++) {
            quizStep(option(quiz.binding.radioA, quiz.currentQuestion.getAnswer(), true));
            if (i < 19) quizStep(quiz.binding.btnNext);
        }
        // The two skipped MCQs come back after this dialog. Answering them right gives 20 right
        // with none skipped or left.
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        for (int i = 0; i < 2; i++) {
            quizStep(option(quiz.binding.radioA, quiz.currentQuestion.getAnswer(), true));
            quizStep(quiz.binding.btnNext);
        }
        assertTrue(text(R.id.tvSummary).startsWith("Total MCQs: 20\nAttempted: 20\nCorrect: 20\nWrong: 0\nSkipped: 0\nRemaining: 0"));
    }

    @Test
    public void rangeRulesAndMinutes() {
        QuizSettingsFragment settings = (QuizSettingsFragment) app.navigate(R.id.quizSettingsFragment, chapter(1));
        // The minutes list is the MCQ count times 1/4, 2/4, 3/4 and 4/4, rounded down. So 25 gives
        // 6, 12, 18, 25 and 20 gives 5, 10, 15, 20.
        assertEquals(List.of(20, 21, 22, 23, 24, 25), items(settings.binding.spinnerNumberOfMcqs));
        assertEquals(List.of(6, 12, 18, 25), items(settings.binding.spinnerMinutes));
        settings.binding.spinnerNumberOfMcqs.setSelection(0);
        AppDriver.idle();
        assertEquals(List.of(5, 10, 15, 20), items(settings.binding.spinnerMinutes));

        settings.binding.checkBoxQuizRange.performClick();
        AppDriver.idle();
        // With the range box ticked the list follows a range of 10: 2, 5, 7, 10.
        assertEquals(List.of(2, 5, 7, 10), items(settings.binding.spinnerMinutes));
        // 5..13 is 9 MCQs, 5..14 is 10, and from must be below to.
        range(settings, 5, 13);
        // A range under 10 shows the error inline, and confirming shows it again as a dialog
        // titled Invalid Quiz Range.
        assertEquals("Minimum range cannot be lower than 10!", settings.binding.textViewRangeError.getText().toString());
        settings.binding.btnConfirmSettings.performClick();
        AppDriver.idle();
        assertEquals("Invalid Quiz Range", dialogText(R.id.alertTitle));
        assertEquals("Minimum range cannot be lower than 10!", dialogText(android.R.id.message));
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        range(settings, 5, 14);
        assertEquals(View.GONE, settings.binding.textViewRangeError.getVisibility());
        // The range 5..14 holds 10 MCQs again, so the minutes list is unchanged.
        assertEquals(List.of(2, 5, 7, 10), items(settings.binding.spinnerMinutes));
        range(settings, 20, 15);
        // A to below from gets its own message.
        assertEquals("Please select a valid range!", settings.binding.textViewRangeError.getText().toString());

        settings = (QuizSettingsFragment) app.navigate(R.id.quizSettingsFragment, chapter(2));
        // Chapter 2's four MCQs fall below the count choices, so the number spinner is hidden and
        // the minutes run 1 to 4.
        assertEquals("4", settings.binding.tvTotalMcqs.getText().toString());
        assertEquals(View.GONE, settings.binding.spinnerNumberOfMcqs.getVisibility());
        assertEquals(List.of(1, 2, 3, 4), items(settings.binding.spinnerMinutes));
    }

    @Test
    public void gradeBandsAndNegativeMarking() {
        // A started quiz supplies the view model that every case reuses. Each case opens a new
        // quiz screen over it, sets only the counts and the marks per wrong answer, and finishes.
        // Percentage = (right + wrong × marks) / 25 × 100. Examples: (23 − 0.5) / 25 = 90 % gives
        // A+, (23 − 0.75) / 25 = 89 % gives A, and (13 − 0.75) / 25 = 49 % gives F.
        QuizViewModel quizViewModel = startQuiz(chapter(1), 3).quizViewModel;
        // {right, wrong, marks per wrong answer, percentage} of 25 MCQs, and the grade
        Object[][] cases = {
                {23, 1, -0.5, 90.0, "A+"}, {23, 3, -0.25, 89.0, "A"}, {20, 1, -0.25, 79.0, "B"},
                {16, 1, -1.0, 60.0, "B"}, {13, 2, -0.25, 50.0, "C"}, {13, 3, -0.25, 49.0, "F"},
                {0, 25, -0.75, -75.0, "F"},
        };
        for (Object[] c : cases) {
            QuizFragment quiz = (QuizFragment) app.navigate(R.id.quizFragment, null);
            quizViewModel.correctCount = (int) c[0];
            quizViewModel.wrongCount = (int) c[1];
            quizViewModel.summary.perQuestion = (double) c[2];
            quiz.finishQuiz();
            AppDriver.idle();
            assertEquals((double) c[3], quizViewModel.summary.percentage, 1e-9);
            assertEquals(c[4], quizViewModel.summary.grade);
        }
    }

    @Test
    public void favouriteTotalsAndTheFavouriteQuizThreshold() {
        app.navigate(R.id.solvedMcqsFragment, chapter(1));
        SharedPreferences prefs = app.activity.getSharedPreferences(CHAPTER_1, Context.MODE_PRIVATE);
        for (int i = 0; i < 9; i++) {
            row(R.id.recycler_view_mcq_list, i).findViewById(R.id.iv_favorite_solved_mcqs).performClick();
        }
        // Nine hearts in chapter 1's solved list raise its total to 9.
        assertEquals(9, prefs.getInt("total_mcqs_in_category", 0));
        // A total at 0 is not taken below it when a heart is removed.
        prefs.edit().putInt("total_mcqs_in_category", 0).commit();
        row(R.id.recycler_view_mcq_list, 0).findViewById(R.id.iv_favorite_solved_mcqs).performClick();
        assertEquals(0, prefs.getInt("total_mcqs_in_category", 0));
        // The heart of MCQ 1 is still cleared, with key "1" going to 0, though the total could not
        // go lower.
        assertEquals(0, prefs.getInt("1", -1));
        prefs.edit().putInt("total_mcqs_in_category", 8).commit();

        // 8 + 1, with a negative total elsewhere ignored: below 10, the dialog.
        app.activity.getSharedPreferences("queue_and_linked_lists.csv", Context.MODE_PRIVATE).edit()
                .putInt("1", 1).putInt("total_mcqs_in_category", 1).commit();
        app.activity.getSharedPreferences("graphs.csv", Context.MODE_PRIVATE).edit()
                .putInt("total_mcqs_in_category", -3).commit();
        app.navigate(R.id.mcqsFragment, null);
        click(R.id.cardViewQuizFavoriteMcqs);
        // The favourite quiz card refuses with a dialog instead of opening the settings.
        assertTrue(dialogText(android.R.id.message).contains("at least 10 questions"));
        answerDialog(AlertDialog.BUTTON_POSITIVE);

        // One more heart, MCQ 25, with the total set to 9 makes 10 across the files. The settings
        // then open with 10 MCQs under the favourites title once the confirm button is enabled.
        prefs.edit().putInt("25", 1).putInt("total_mcqs_in_category", 9).commit();
        click(R.id.cardViewQuizFavoriteMcqs);
        QuizSettingsFragment settings = (QuizSettingsFragment) app.current();
        AppDriver.idleUntil(() -> settings.binding.btnConfirmSettings.isEnabled());
        assertEquals("10", settings.binding.tvTotalMcqs.getText().toString());
        assertEquals("Favorite MCQs", settings.binding.tvMcqCategoryName.getText().toString());
    }

    @Test
    public void chapterFilterHighlightsTheMatch() {
        app.navigate(R.id.mcqCategoryFragment, null);
        search("TREE");
        RecyclerView chapters = app.activity.findViewById(R.id.recycler_view_mcq_list);
        // The filtered list arrives after the query. The extra idle lets its rows bind before rows
        // 6 and 7 are read.
        AppDriver.idleUntil(() -> chapters.getAdapter().getItemCount() < 40);
        AppDriver.idle();
        // The match keeps the title's case, and only the first one is coloured.
        TextView title = row(R.id.recycler_view_mcq_list, 7).findViewById(R.id.tv_item_facts_category);
        assertEquals("B-Trees", title.getText().toString());
        assertEquals("Tree", highlighted(title));
        assertEquals("Tree", highlighted(row(R.id.recycler_view_mcq_list, 6).findViewById(R.id.tv_item_facts_category)));
    }

    @Test
    public void anInstantAppOpensOnlyTheFirstThreeChapters() {
        app.navigate(R.id.mcqCategoryFragment, null);
        // A normal install opens chapter row 3 to practice.
        row(R.id.recycler_view_mcq_list, 3).performClick();
        AppDriver.idle();
        assertTrue(app.current() instanceof McqsPracticeFragment);
        app.activity.onBackPressed();
        AppDriver.idle();

        // The instant flag is set on the package, and cachedContext is reset before the same row
        // is clicked again. Row 3 then stays on the category list, while row 2, one of the first
        // three, still opens.
        shadowOf(app.activity.getPackageManager()).getInternalMutablePackageInfo(app.activity.getPackageName())
                .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        InstantAppCache.cachedContext = null;
        row(R.id.recycler_view_mcq_list, 3).performClick();
        AppDriver.idle();
        assertTrue(app.current() instanceof McqCategoryFragment);
        row(R.id.recycler_view_mcq_list, 2).performClick();
        AppDriver.idle();
        assertTrue(app.current() instanceof McqsPracticeFragment);
    }

    /**
     * Opens the quiz settings of a chapter and starts its quiz with the given minutes choice.
     */
    QuizFragment startQuiz(Bundle chapter, int minutes) {
        QuizSettingsFragment settings = (QuizSettingsFragment) app.navigate(R.id.quizSettingsFragment, chapter);
        settings.binding.spinnerMinutes.setSelection(minutes);
        return startQuiz(settings);
    }

    /**
     * Confirming shows a summary dialog of the settings. Its positive button starts the quiz,
     * which is then the current fragment.
     */
    QuizFragment startQuiz(QuizSettingsFragment settings) {
        settings.binding.btnConfirmSettings.performClick();
        AppDriver.idle();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        return (QuizFragment) app.current();
    }

    /**
     * Plays chapter 2's quiz to its summary: the first MCQ wrong, the other three right.
     */
    QuizFragment playChapter2() {
        QuizFragment quiz = startQuiz(chapter(2), 3);
        // Next follows each answer; the fourth Next leads to the summary.
        for (int i = 0; i < 4; i++) {
            quizStep(option(quiz.binding.radioA, quiz.currentQuestion.getAnswer(), i != 0));
            quizStep(quiz.binding.btnNext);
        }
        assertTrue(app.current() instanceof McqsSummaryFragment);
        return quiz;
    }

    /**
     * Builds the arguments a chapter row passes. The category table is indexed from 0, so
     * chapter(1) is its first entry.
     */
    Bundle chapter(int number) {
        CategoryItem item = CategoryItem.getCategories().get(number - 1);
        Bundle args = new Bundle();
        args.putString("mcq_chapter_file_name", item.fileName);
        args.putInt("category_id", item.number);
        args.putString("category_name", item.title);
        return args;
    }

    /**
     * The number spinner serves as the from spinner and is indexed from 1, so the index is from −
     * 1. The to spinner starts at 10, so its index is to − 10. Example: 5..14 selects index 4 in
     * both.
     */
    void range(QuizSettingsFragment settings, int from, int to) {
        settings.binding.spinnerNumberOfMcqs.setSelection(from - 1);
        settings.binding.spinnerMCQsTo.setSelection(to - 10);
        AppDriver.idle();
    }

    /**
     * Copies the items in adapter order so that whole lists can be compared.
     */
    static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * A click in the quiz, past its 800 ms guard against double clicks.
     */
    static void quizStep(View view) {
        // The clock moves before the click, so the quiz timer also advances by one second with
        // every step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        AppDriver.idle();
    }

    void click(int id) {
        app.activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    String text(int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition finds only bound rows, so the list is scrolled first and
     * idled so that layout binds the row.
     */
    View row(int recyclerId, int position) {
        RecyclerView recyclerView = app.activity.findViewById(recyclerId);
        recyclerView.scrollToPosition(position);
        AppDriver.idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * setQuery without submit only reaches the query-text listener, which the list screens filter
     * on.
     */
    void search(String query) {
        Toolbar toolbar = app.activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(query, false);
    }

    /**
     * Reads only the newest dialog; an older one still showing is not seen.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppDriver.idle();
    }

    /**
     * The one yellow span of a list row's text.
     */
    static String highlighted(TextView view) {
        // There must be exactly one colour span with that colour. The text it covers is returned
        // so that tests can check which part matched.
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFFFEB3B, spans[0].getForegroundColor());
        return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    static int background(View view) {
        // Returns the drawable resource the background was created from, as the shadow recorded
        // it.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Among the four options beside the given one: the one that holds the answer, or the first
     * that does not.
     */
    static RadioButton option(RadioButton any, String answer, boolean right) {
        // The answer is compared with each option's exact text. With right false, the first option
        // whose text differs is taken. The loop has no bound, so the side asked for must exist
        // among the children.
        ViewGroup group = (ViewGroup) any.getParent();
        for (int i = 0; ; i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(answer) == right) return button;
        }
    }
}
