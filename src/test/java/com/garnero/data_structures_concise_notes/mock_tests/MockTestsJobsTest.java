/*
 * Runs each mock test job end to end in the Robolectric app: creating, playing, editing and
 * deleting a saved test, and the random, quick random and custom random tests. Each job starts
 * from the Mock tests card via openMockDashboard and moves through screens with clicks, back
 * presses and dialog buttons. The static helpers do the recurring steps and are shared with
 * MockTestRulesTest. pick records the text of each question it checks in picked, in check order,
 * so a test can compare what a saved test loads with what was chosen. Database state is read
 * through the repositories' daos with valueOf.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.AppDriver;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;
import com.garnero.data_structures_concise_notes.quiz.QuizFragment;
import com.garnero.data_structures_concise_notes.quiz.QuizSettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import storage.QuizSummary;

/**
 * The mock test jobs, each run from the dashboard's Mock tests card as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestsJobsTest {

    /** The texts of the questions checked so far, in the order they were checked. */
    private final List<String> picked = new ArrayList<>();

    @Test
    public void createMockTest() {
        AppDriver d = openMockDashboard();
        d.activity.findViewById(R.id.cardViewCreateMockTest).performClick();
        AppDriver.idle();
        CreateMockTestFragment create = (CreateMockTestFragment) d.current();
        RecyclerView categories = (RecyclerView) create.binding.recyclerView;
        // The create screen lists all 40 categories. The query "tree" narrows them to 13, and
        // clearing the query brings back all 40.
        assertEquals(40, categories.getAdapter().getItemCount());
        create.searchView.setQuery("tree", false);
        AppDriver.idle();
        assertEquals(13, categories.getAdapter().getItemCount());
        create.searchView.setQuery("", false);
        AppDriver.idle();
        assertEquals(40, categories.getAdapter().getItemCount());

        // Opening the first category lists its 25 questions.
        row(categories, 0).performClick();
        AppDriver.idle();
        MockTestQuestionsFragment questions = (MockTestQuestionsFragment) d.current();
        RecyclerView list = (RecyclerView) questions.binding.sixth;
        assertEquals(25, list.getAdapter().getItemCount());
        // Checking rows 0 to 2 makes three selections, so binding.seventh shows "3". Checking row
        // 2 again toggles it off, and the status drops to "2".
        for (int i = 0; i < 3; i++)
            check(list, i);
        AppDriver.idleUntil(() -> "3".contentEquals(((TextView) questions.binding.seventh).getText()));
        check(list, 2);
        AppDriver.idleUntil(() -> "2".contentEquals(((TextView) questions.binding.seventh).getText()));

        // Tapping a question's text reveals its options, which start with "(A)".
        row(list, 0).findViewById(R.id.tvMockTestQuestion).performClick();
        TextView options = row(list, 0).findViewById(R.id.tvQuestionOptions);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertTrue(options.getText().toString().startsWith("(A)"));
        // Searching filters the questions and marks the matched word with a background colour
        // span, found here in the HTML form of the shown text.
        questions.searchView.setQuery("stack", false);
        AppDriver.idle();
        assertTrue(list.getAdapter().getItemCount() < 25);
        Spanned shown = (Spanned) ((TextView) row(list, 0).findViewById(R.id.tvMockTestQuestion)).getText();
        assertTrue(Html.toHtml(shown, 0).contains("#FFEB3B;\">stack<"));
        questions.searchView.setQuery("", false);

        // After the search clears, the view model lists exactly one category before the summary
        // opens.
        AppDriver.idleUntil(() -> questions.viewModel.items.size() == 1);
        // binding.second opens a dialog with one row per category, giving its title and question
        // count.
        questions.binding.second.performClick();
        AppDriver.idle();
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        View summaryRow = row(summary.findViewById(R.id.recycler_view_selection_summary), 0);
        assertEquals("Array & Stack Operations", text(summaryRow, android.R.id.text1));
        assertEquals("Questions: 2", text(summaryRow, android.R.id.text2));
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Back on the create screen, the two selections are still counted.
        d.activity.onBackPressed();
        AppDriver.idle();
        CreateMockTestFragment back = (CreateMockTestFragment) d.current();
        assertEquals("2", ((TextView) back.binding.tvMockSelectionStatus).getText().toString());
        back.binding.btnNext.performClick();
        AppDriver.idle();
        View save = d.current().requireView();
        assertEquals("Selected questions: 2", text(save, R.id.tvSelectedQuestions));
        // Saving with an empty title sets an error on the title field, and the screen stays.
        save.findViewById(R.id.btnSaveMockTest).performClick();
        assertNotNull(((EditText) save.findViewById(R.id.editTextMockTestTitle)).getError());

        MockTestsFragment saved = saveAs(d, "Stacks");
        View savedRow = row((RecyclerView) saved.binding.recyclerViewMockTests, 0);
        assertEquals("Stacks", text(savedRow, R.id.title));
        assertEquals("2", text(savedRow, R.id.totalQuestions));
        // Each saved row also shows a creation date and time.
        assertFalse(text(savedRow, R.id.mockTestCreationDateTime).isEmpty());
    }

    @Test
    public void playSavedMockTest() {
        AppDriver d = openMockDashboard();
        d.activity.findViewById(R.id.cardViewCreateMockTest).performClick();
        AppDriver.idle();
        // Two questions from the first category and one from the second make three, and picked
        // keeps their texts in this order.
        pick(d, 0, 2);
        pick(d, 1, 1);
        MockTestsFragment saved = saveAs(d, "Play");

        // Tapping a saved test's title opens quiz settings for it.
        row((RecyclerView) saved.binding.recyclerViewMockTests, 0).findViewById(R.id.title).performClick();
        AppDriver.idle();
        QuizSettingsFragment settings = (QuizSettingsFragment) d.current();
        // The confirm button is only checked once it is enabled; only then are the loaded
        // questions read.
        AppDriver.idleUntil(() -> settings.binding.btnConfirmSettings.isEnabled());
        assertEquals("Play", settings.binding.tvMcqCategoryName.getText().toString());
        List<String> loaded = new ArrayList<>();
        for (McqQuestion question : settings.quizViewModel.questionsLiveData.getValue())
            loaded.add(question.getQuestionText());
        // The saved test loads exactly the picked questions, in the order they were checked.
        assertEquals(picked, loaded);

        QuizFragment quiz = startQuiz(d);
        // The quiz starts with none of the three questions attempted.
        assertEquals("0 / 3", quiz.binding.tvAttemptedQuestions.getText().toString());
        // The quiz returns to the mock dashboard, the entry below it.
        assertEquals(R.id.mockTestsDashboardFragment,
                d.nav().getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void editReplacesSavedTest() {
        AppDriver d = openMockDashboard();
        d.activity.findViewById(R.id.cardViewCreateMockTest).performClick();
        AppDriver.idle();
        pick(d, 0, 2);
        MockTestsFragment saved = saveAs(d, "Old");
        // The row's id is kept to prove that the edit updates this row instead of adding another.
        int id = saved.mockTests.get(0).id;

        // Edit opens the create screen titled "Edit: Old", and the two saved selections come back.
        row((RecyclerView) saved.binding.recyclerViewMockTests, 0).findViewById(R.id.edit).performClick();
        AppDriver.idle();
        CreateMockTestFragment edit = (CreateMockTestFragment) d.current();
        assertEquals("Edit: Old", edit.settingsViewModel.title.getValue());
        AppDriver.idleUntil(() -> "2".contentEquals(((TextView) edit.binding.tvMockSelectionStatus).getText()));
        // One more question from the second category makes three.
        pick(d, 1, 1);
        edit.binding.btnNext.performClick();
        AppDriver.idle();
        View save = d.current().requireView();
        // The save screen starts with the old title, not the "Edit:" form.
        assertEquals("Old", text(save, R.id.editTextMockTestTitle));
        assertEquals("Selected questions: 3", text(save, R.id.tvSelectedQuestions));

        MockTestsFragment list = saveAs(d, "New");
        AppDriver.idleUntil(() -> list.mockTests.get(0).title.equals("New"));
        // After saving as "New" there is still one row, with the same id and three questions, and
        // the dao holds three question rows for that id.
        assertEquals(1, list.mockTests.size());
        assertEquals(id, list.mockTests.get(0).id);
        assertEquals(3, list.mockTests.get(0).totalQuestions);
        assertEquals(3, valueOf(list.viewModel.mockTestRepository.dao.getMockQuestions(id)).size());
    }

    @Test
    public void deleteRemovesTestQuestionsAndRecords() throws Exception {
        AppDriver d = openMockDashboard();
        d.activity.findViewById(R.id.cardViewCreateMockTest).performClick();
        AppDriver.idle();
        pick(d, 0, 2);
        MockTestsFragment saved = saveAs(d, "Gone");
        int id = saved.mockTests.get(0).id;
        // A quiz summary tied to this test's id in "mock" mode, so the delete must remove it too.
        QuizSummary record = new QuizSummary();
        record.categoryId = id;
        record.mode = "mock";
        // The insert runs on another thread, and get() waits for it, so the record exists before
        // the delete starts.
        Executors.newSingleThreadExecutor().submit(() -> saved.viewModel.quizRepository.dao.insert(record)).get();

        row((RecyclerView) saved.binding.recyclerViewMockTests, 0).findViewById(R.id.delete).performClick();
        AppDriver.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message quotes the test's title.
        assertTrue(text(dialog.getWindow().getDecorView(), android.R.id.message).contains("\"Gone\""));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming empties the list and shows the empty view. The test then waits until both the
        // test's questions and its quiz summaries are gone.
        AppDriver.idleUntil(() -> saved.mockTests.isEmpty());
        assertEquals(View.VISIBLE, saved.binding.emptyView.getVisibility());
        AppDriver.idleUntil(() -> valueOf(saved.viewModel.mockTestRepository.dao.getMockQuestions(id)).isEmpty()
                && valueOf(saved.viewModel.quizRepository.dao.getQuizSummaries(id)).isEmpty());
    }

    @Test
    public void randomMockTestOpensCreateScreenWithSelection() {
        AppDriver d = openMockDashboard();
        MockTestsDashboardFragment dashboard = (MockTestsDashboardFragment) d.current();
        d.activity.findViewById(R.id.cardViewRandomMockTest).performClick();
        // binding.seventh shows at once after the click, while the random selection is being built
        // and before navigation.
        assertEquals(View.VISIBLE, dashboard.binding.seventh.getVisibility());
        AppDriver.idleUntil(() -> d.destination() == R.id.createMockTestFragment);
        CreateMockTestFragment create = (CreateMockTestFragment) d.current();
        assertEquals("Random Mock Test", create.requireArguments().getString("mock_test_title"));
        // Every sample chapter gives QUESTIONS_PER_CATEGORY questions.
        assertEquals("80", ((TextView) create.binding.tvMockSelectionStatus).getText().toString());
        // For a random mock test the create screen hides its progress bar and the quick random
        // button. The quick random job below uses that button.
        assertEquals(View.GONE, create.binding.progressBar.getVisibility());
        assertEquals(View.GONE, create.binding.btnQuickRandomTest.getVisibility());
        assertEquals(80, saveAs(d, "Random").mockTests.get(0).totalQuestions);
    }

    @Test
    public void quickRandomTestGoesToQuizSettingsAndPlays() {
        AppDriver d = openMockDashboard();
        MockTestsDashboardFragment dashboard = (MockTestsDashboardFragment) d.current();
        d.activity.findViewById(R.id.cardViewQuickRandomTest).performClick();
        // As with the random mock test, binding.seventh shows while the selection is being built.
        assertEquals(View.VISIBLE, dashboard.binding.seventh.getVisibility());
        AppDriver.idleUntil(() -> d.destination() == R.id.createMockTestFragment);
        CreateMockTestFragment create = (CreateMockTestFragment) d.current();
        // The quick random button skips saving and goes straight to quiz settings, titled "Quick
        // Random Test", with all 80 questions.
        create.binding.btnQuickRandomTest.performClick();
        AppDriver.idle();
        QuizSettingsFragment settings = (QuizSettingsFragment) d.current();
        AppDriver.idleUntil(() -> settings.binding.btnConfirmSettings.isEnabled());
        assertEquals("Quick Random Test", settings.binding.tvMcqCategoryName.getText().toString());
        assertEquals("0 / 80", startQuiz(d).binding.tvAttemptedQuestions.getText().toString());
    }

    @Test
    public void customRandomMockTest() {
        AppDriver d = openMockDashboard();
        d.activity.findViewById(R.id.cardViewCustomRandomMockTest).performClick();
        AppDriver.idle();
        CustomRandomMockTestFragment custom = (CustomRandomMockTestFragment) d.current();
        RecyclerView categories = (RecyclerView) custom.binding.recyclerViewCustomRandomMockTest;
        View generate = custom.binding.buttonGenerateCustomRandomMockTest;
        ((CheckBox) row(categories, 0).findViewById(R.id.checkBoxCustomRandom)).performClick();
        generate.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select minimum 2 categories at least!", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((CheckBox) row(categories, 2).findViewById(R.id.checkBoxCustomRandom)).performClick();
        generate.performClick();
        // The progress layout shows while the questions are generated.
        assertEquals(View.VISIBLE, custom.binding.progressBarLinearLayout.getVisibility());
        AppDriver.idleUntil(() -> d.destination() == R.id.createMockTestFragment);
        CreateMockTestFragment create = (CreateMockTestFragment) d.current();
        assertEquals(2, (int) create.mockTestViewModel.countsByCategory.get(1));
        assertEquals(2, (int) create.mockTestViewModel.countsByCategory.get(3));
        assertEquals(4, create.mockTestViewModel.selectedQuestions.size());

        MockTestsFragment saved = saveAs(d, "Custom");
        row((RecyclerView) saved.binding.recyclerViewMockTests, 0).findViewById(R.id.title).performClick();
        AppDriver.idle();
        QuizSettingsFragment settings = (QuizSettingsFragment) d.current();
        AppDriver.idleUntil(() -> settings.binding.btnConfirmSettings.isEnabled());
        // The saved custom test plays all four questions.
        assertEquals("0 / 4", startQuiz(d).binding.tvAttemptedQuestions.getText().toString());
    }

    /**
     * Each job starts on the mock dashboard, reached through the main screen's Mock tests card.
     */
    static AppDriver openMockDashboard() {
        AppDriver d = new AppDriver();
        d.activity.findViewById(R.id.cardViewMockTests).performClick();
        AppDriver.idle();
        return d;
    }

    /**
     * Idles first so the list can lay out. findViewHolderForAdapterPosition returns null for a
     * position with no bound holder, which makes this line throw.
     */
    static View row(RecyclerView list, int position) {
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view under id must be a TextView, or the cast fails.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A click toggles the box, so calling this twice on one row clears it.
     */
    static void check(RecyclerView questions, int position) {
        ((CheckBox) row(questions, position).findViewById(R.id.checkBox)).performClick();
    }

    /**
     * From the create screen: opens the category at the position, checks its first count questions
     * and comes back.
     */
    void pick(AppDriver d, int position, int count) {
        // Opens the category at position on the create screen.
        row((RecyclerView) ((CreateMockTestFragment) d.current()).binding.recyclerView, position).performClick();
        AppDriver.idle();
        MockTestQuestionsFragment questions = (MockTestQuestionsFragment) d.current();
        // The count is taken before checking, so the wait also works when the view model already
        // holds selections, as during an edit.
        int before = questions.viewModel.selectedQuestions.size();
        for (int i = 0; i < count; i++) {
            check((RecyclerView) questions.binding.sixth, i);
            // The text is taken from questions.questions at the same index as the row, so rows
            // must follow that list's order.
            picked.add(questions.questions.get(i).getQuestionText());
        }
        AppDriver.idleUntil(() -> questions.viewModel.selectedQuestions.size() == before + count);
        // Back to the create screen, where the next pick or save starts.
        d.activity.onBackPressed();
        AppDriver.idle();
    }

    /**
     * From the create screen (or the save screen): Next, the title, Save; returns the saved list.
     */
    static MockTestsFragment saveAs(AppDriver d, String title) {
        // Next is only pressed from the create screen, so this also works when the save screen is
        // already open.
        if (d.destination() == R.id.createMockTestFragment) {
            ((CreateMockTestFragment) d.current()).binding.btnNext.performClick();
            AppDriver.idle();
        }
        View save = d.current().requireView();
        ((EditText) save.findViewById(R.id.editTextMockTestTitle)).setText(title);
        save.findViewById(R.id.btnSaveMockTest).performClick();
        // Waits for the saved list screen and then for its rows to load, so callers can read
        // mockTests at once.
        AppDriver.idleUntil(() -> d.destination() == R.id.mockTestsFragment);
        MockTestsFragment list = (MockTestsFragment) d.current();
        AppDriver.idleUntil(() -> list.mockTests != null && !list.mockTests.isEmpty());
        return list;
    }

    /**
     * Confirm opens a dialog, and only its positive button starts the quiz.
     */
    static QuizFragment startQuiz(AppDriver d) {
        ((QuizSettingsFragment) d.current()).binding.btnConfirmSettings.performClick();
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        return (QuizFragment) d.current();
    }

    /**
     * Observes forever and waits for the first non-null value. An empty list counts as a value,
     * which the delete test relies on.
     */
    static <T> T valueOf(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        AppDriver.idleUntil(() -> value.get() != null);
        return value.get();
    }
}
