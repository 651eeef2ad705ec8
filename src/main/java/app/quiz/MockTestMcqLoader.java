/*
 * Collects the questions picked for a mock test, as held by mockTestRepository, into the caller's
 * matchedQuestions list. Categories for which the repository reports no selections are skipped
 * without decrypting their asset. Within a category, a question is kept when "number_id" is a key
 * of selectedQuestions, for example "5_12" for question 12 of category 5. The list is then
 * published on questionsLiveData, and the answer array is resized on uiHandler.
 */
package app.quiz;

import android.view.View;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;
import com.garnero.data_structures_concise_notes.mock_tests.CreateMockTestViewModel;

import java.util.ArrayList;
import java.util.List;

import app.mcqs.adapter.CategoryItem;

/**
 * Background runnable that iterates all MCQ categories and collects
 * questions that match the mock test repository's selection.
 */
public class MockTestMcqLoader implements Runnable {

    public final QuizViewModel viewModel;
    public final CreateMockTestViewModel mockTestRepository;
    public final List matchedQuestions;

    public MockTestMcqLoader(QuizViewModel viewModel, CreateMockTestViewModel mockTestRepository, List matchedQuestions) {
        this.viewModel = viewModel;
        this.mockTestRepository = mockTestRepository;
        this.matchedQuestions = matchedQuestions;
    }

    @Override
    public void run() {
        for (CategoryItem category : (ArrayList<CategoryItem>) (ArrayList) CategoryItem.getCategories()) {
            if (mockTestRepository.hasSelectionsInCategory(category.number)) {
                QuizViewModel.loadEncryptedQuestions(viewModel, "mcqs_2/" + category.fileName);
                // Read at once, because the next loadEncryptedQuestions call replaces
                // loadedQuestions.
                for (McqQuestion question : viewModel.loadedQuestions) {
                    String key = category.number + "_" + question.getId();
                    if (mockTestRepository.selectedQuestions.containsKey(key)) {
                        matchedQuestions.add(question);
                    }
                }
            }
        }
        viewModel.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // questionsLiveData must be set on the view model before this runs;
                // selectedAnswers starts with every entry null, meaning unanswered.
                viewModel.questionsLiveData.setValue(matchedQuestions);
                viewModel.questionCount = matchedQuestions.size();
                viewModel.selectedAnswers = new Integer[viewModel.questionCount];
                // GONE goes to the repository's live data, not to loadingVisibility on this view
                // model.
                mockTestRepository.loadingVisibility.setValue(View.GONE);
            }
        });
    }
}
