/*
 * Checks the rules beneath the mock test screens under Robolectric: how CreateMockTestViewModel
 * keys and counts selected questions, the limit on categories for a custom random test, and
 * whether a live selection and a set of saved rows load the same questions in the same order. Two
 * tests build view models directly on the application. The others drive the app through AppDriver
 * and the row and text helpers from MockTestsJobsTest. The question helper reads a chapter's
 * questions from its file under mcqs_2, so the expected texts come from the same data the loaders
 * read.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import static com.garnero.data_structures_concise_notes.mock_tests.MockTestsJobsTest.row;
import static com.garnero.data_structures_concise_notes.mock_tests.MockTestsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.AppDriver;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.mcqs.adapter.CategoryItem;
import app.quiz.FilteredMcqLoader;
import app.quiz.MockTestMcqLoader;
import app.quiz.QuizViewModel;
import app.ui.CategoryAdapter;

/**
 * The rules the mock test jobs rest on: the selection keys and counts, the 2..15 categories of a
 * custom random test, and the keys that link saved rows to the questions a quiz loads.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestRulesTest {

    /**
     * The Robolectric application, used to build view models outside any screen for the tests that
     * need no navigation.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hasSelectionsInCategoryMatchesTheWholeCategoryId() {
        CreateMockTestViewModel viewModel = new CreateMockTestViewModel(app);
        // With no selection yet, no category reports any.
        assertFalse(viewModel.hasSelectionsInCategory(12));
        viewModel.addSelection(12, 5);
        assertTrue(viewModel.hasSelectionsInCategory(12));
        // The selection is category 12, question 5. Category 1 shares its first digit and 5 is the
        // question id, so these asserts fail if the check matched part of a key such as "12_5"
        // instead of the whole category id.
        assertFalse(viewModel.hasSelectionsInCategory(1));
        assertFalse(viewModel.hasSelectionsInCategory(5));
    }

    @Test
    public void addingAndRemovingSelectionsKeepsTheCounts() {
        AppDriver d = new AppDriver();
        // Taken from the activity's provider, so the questions screen opened below changes this
        // same instance and the clicks there show up in selectedTotal and countsByCategory.
        CreateMockTestViewModel viewModel = new androidx.lifecycle.ViewModelProvider(d.activity)
                .get(CreateMockTestViewModel.class);
        viewModel.addSelection(1, 5);
        // Adding the same pair twice still counts once, as the assert on category 1 shows.
        viewModel.addSelection(1, 5);
        viewModel.addSelection(2, 3);
        assertEquals(1, (int) viewModel.countsByCategory.get(1));

        Bundle args = new Bundle();
        args.putInt("category_id", 2);
        // Category ids start at 1, so list index 1 is the file of category 2.
        args.putString("category_file_name", CategoryItem.getCategories().get(1).fileName);
        MockTestQuestionsFragment questions = (MockTestQuestionsFragment) d.navigate(R.id.mockTestQuestionsFragment, args);
        RecyclerView list = (RecyclerView) questions.binding.sixth;
        // The question selected before the screen opened shows checked.
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.checkBox)).isChecked());
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.checkBox)).isChecked());
        // The status counts all categories: "1_5" and "2_3" make 2.
        assertEquals("2", text(questions.requireView(), R.id.tvMockSelectionStatus));

        ((CheckBox) row(list, 0).findViewById(R.id.checkBox)).performClick();
        // Checking row 0 (question 1 of category 2) raises the total to 3. Unchecking row 2
        // (question 3, selected above) brings it back to 2 and leaves the keys "1_5" and "2_1".
        AppDriver.idleUntil(() -> viewModel.selectedTotal.getValue() == 3);
        ((CheckBox) row(list, 2).findViewById(R.id.checkBox)).performClick();
        AppDriver.idleUntil(() -> viewModel.selectedTotal.getValue() == 2);
        assertEquals(1, (int) viewModel.countsByCategory.get(1));
        assertEquals(1, (int) viewModel.countsByCategory.get(2));
        assertEquals(Set.of("1_5", "2_1"), viewModel.selectedQuestions.keySet());
        // items holds one entry per category with selections, and is updated later, so the test
        // waits until category 2 shows its count of 1.
        AppDriver.idleUntil(() -> viewModel.items.size() == 2 && viewModel.items.get(1).count == 1);
        assertEquals(CategoryItem.getCategories().get(0).title, viewModel.items.get(0).name);
    }

    @Test
    public void customRandomTakesTwoToFifteenCategories() {
        AppDriver d = MockTestsJobsTest.openMockDashboard();
        d.activity.findViewById(R.id.cardViewCustomRandomMockTest).performClick();
        AppDriver.idle();
        CustomRandomMockTestFragment custom = (CustomRandomMockTestFragment) d.current();
        RecyclerView list = (RecyclerView) custom.binding.recyclerViewCustomRandomMockTest;
        ((CheckBox) row(list, 0).findViewById(R.id.checkBoxCustomRandom)).performClick();
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        adapter.selectedCategories.clear();
        adapter.selectedCategories.addAll(CategoryItem.getCategories().subList(0, 16));
        custom.binding.buttonGenerateCustomRandomMockTest.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Maximum 15 categories can be selected!", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.dismiss();

        // Dropping the sixteenth entry leaves exactly fifteen, which passes the check and
        // navigates.
        adapter.selectedCategories.remove(15);
        custom.binding.buttonGenerateCustomRandomMockTest.performClick();
        AppDriver.idleUntil(() -> d.destination() == R.id.createMockTestFragment);
        // Each chosen category adds QUESTIONS_PER_CATEGORY questions, so fifteen categories give
        // fifteen times that.
        assertEquals(15 * MockScoresLoader.QUESTIONS_PER_CATEGORY,
                ((CreateMockTestFragment) d.current()).mockTestViewModel.selectedQuestions.size());
    }

    @Test
    public void selectionKeysAndSavedRowsLoadTheSameQuestions() {
        // Chapter 1 holds question ids 1..25 and chapter 2 ids 1..3: "1_12" must not be read as
        // chapter 11's question 2, nor "2_1" as chapter 1's question 21.
        CreateMockTestViewModel selection = new CreateMockTestViewModel(app);
        selection.addSelection(1, 12);
        selection.addSelection(2, 1);
        QuizViewModel quick = quizViewModel();
        // run() is called directly, so the loader does its work on the test thread rather than
        // through any screen.
        new MockTestMcqLoader(quick, selection, new ArrayList<>()).run();

        // The saved rows, keyed as quiz settings keys them.
        QuizViewModel saved = quizViewModel();
        // The second map pairs each selection key with its question id, so both loaders must
        // resolve "1_12" to question 12 of chapter 1 and "2_1" to question 1 of chapter 2.
        new FilteredMcqLoader(saved, Map.of(1, 1, 2, 2), Map.of("1_12", 12, "2_1", 1), new ArrayList<>()).run();
        // Lets any posted results reach questionsLiveData before the asserts read it.
        AppDriver.idle();

        // Order matters here: chapter 1's question comes first in both loaders' results.
        List<String> expected = List.of(question(1, 12), question(2, 1));
        assertEquals(expected, texts(quick.questionsLiveData.getValue()));
        assertEquals(expected, texts(saved.questionsLiveData.getValue()));
        assertEquals(2, saved.getTotalQuestions());
    }

    /**
     * Gives each quiz view model a fresh MutableLiveData before a loader fills it.
     */
    private QuizViewModel quizViewModel() {
        QuizViewModel viewModel = new QuizViewModel(app);
        viewModel.setMutableLiveData(new MutableLiveData<>());
        return viewModel;
    }

    private String question(int chapter, int id) {
        QuizViewModel reader = new QuizViewModel(app);
        // Chapters are 1-based, so chapter 1 reads list index 0.
        QuizViewModel.loadEncryptedQuestions(reader, "mcqs_2/" + CategoryItem.getCategories().get(chapter - 1).fileName);
        for (McqQuestion question : reader.loadedQuestions)
            if (question.getId() == id)
                return question.getQuestionText();
        // If the chapter file lacks the id, the test fails here, not later with a confusing
        // mismatch.
        throw new AssertionError("no question " + id + " in chapter " + chapter);
    }

    /**
     * Keeps list order, so comparisons also check the order of the questions.
     */
    private static List<String> texts(List<McqQuestion> questions) {
        List<String> texts = new ArrayList<>();
        for (McqQuestion question : questions)
            texts.add(question.getQuestionText());
        return texts;
    }
}
