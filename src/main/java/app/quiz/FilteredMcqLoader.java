/*
 * Gathers the questions chosen through two maps into the caller's matchedQuestions list and
 * publishes that list on questionsLiveData. Only categories whose number is a key of
 * selectedCategories are decrypted, and the values of either map are never read. Each loaded
 * question is kept when "number_id" is a key of questionKeys, so question 17 of category 3 needs
 * key "3_17". The UI updates run on uiHandler, and questionsLiveData must already be set on the
 * view model.
 */
package app.quiz;

import android.view.View;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.mcqs.adapter.CategoryItem;

/**
 * Background runnable that loads MCQ questions matching the supplied
 * category–question key pairs. For each selected category it decrypts
 * the encrypted asset file and filters loaded questions against
 * {@code questionKeys}, storing matches in {@code matchedQuestions}.
 */
public class FilteredMcqLoader implements Runnable {

    public final QuizViewModel viewModel;
    public final Map selectedCategories;
    public final Map questionKeys;
    public final List matchedQuestions;

    public FilteredMcqLoader(QuizViewModel viewModel, Map selectedCategories, Map questionKeys, List matchedQuestions) {
        this.viewModel = viewModel;
        this.selectedCategories = selectedCategories;
        this.questionKeys = questionKeys;
        this.matchedQuestions = matchedQuestions;
    }

    @Override
    public void run() {
        for (CategoryItem category : (ArrayList<CategoryItem>) (ArrayList) CategoryItem.getCategories()) {
            if (selectedCategories.containsKey(category.number)) {
                QuizViewModel.loadEncryptedQuestions(viewModel, "mcqs_2/" + category.fileName);
                // loadedQuestions is replaced by every loadEncryptedQuestions call, so it is
                // filtered right away, before the next category is loaded.
                for (McqQuestion question : viewModel.loadedQuestions) {
                    String mapKey = category.number + "_" + question.getId();
                    if (questionKeys.containsKey(mapKey)) {
                        matchedQuestions.add(question);
                    }
                }
            }
        }
        viewModel.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.questionsLiveData.setValue(matchedQuestions);
                viewModel.questionCount = matchedQuestions.size();
                viewModel.selectedAnswers = new Integer[viewModel.questionCount];
                viewModel.loadingVisibility.setValue(View.GONE);
            }
        });
    }
}
