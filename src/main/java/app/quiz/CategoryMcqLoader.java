/*
 * Collects questions flagged in each category's own preferences into viewModel.matchedQuestions,
 * which must already hold a list. Categories whose stored total is zero or absent are skipped
 * without decrypting their asset. For the rest, loadEncryptedQuestions fills
 * viewModel.loadedQuestions, and the flagged questions are copied out before the next category
 * overwrites that list. The final count and answer slots are applied on uiHandler once every
 * category has been scanned.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;

import app.mcqs.adapter.CategoryItem;

/**
 * Background runnable that scans all categories' SharedPreferences for
 * "total_mcqs_in_category", decrypts matching categories, and populates
 * {@code matchedQuestions} with questions marked in
 * SharedPreferences.
 */
public class CategoryMcqLoader implements Runnable {

    public final QuizViewModel viewModel;

    public CategoryMcqLoader(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        ArrayList<String> loadedFiles = new ArrayList<>();
        for (CategoryItem category : (ArrayList<CategoryItem>) (ArrayList) CategoryItem.getCategories()) {
            loadedFiles.add(category.fileName);
        }
        for (String file : loadedFiles) {
            SharedPreferences stats = viewModel.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
            int totalMcqsInCategory = stats.getInt("total_mcqs_in_category", 0);
            if (totalMcqsInCategory > 0) {
                QuizViewModel.loadEncryptedQuestions(viewModel, "mcqs_2/" + file);
                for (McqQuestion question : viewModel.loadedQuestions) {
                    int questionId = question.getId();
                    // Preferences key each question by its id as a string: id 42 matches only when
                    // key "42" holds 1, and a missing key reads as 0.
                    if (stats.getInt(questionId + "", 0) == 1) {
                        viewModel.matchedQuestions.add(question);
                    }
                }
            }
        }
        viewModel.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.questionCount = viewModel.matchedQuestions.size();
                // Sized to the match count with every entry null, which the result screen reads as
                // unanswered.
                viewModel.selectedAnswers = new Integer[viewModel.questionCount];
                viewModel.loadingVisibility.setValue(View.GONE);
            }
        });

    }
}
