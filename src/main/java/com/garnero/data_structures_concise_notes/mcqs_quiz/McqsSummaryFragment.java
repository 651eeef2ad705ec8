/*
 * Shows a result summary. For a practice, the counts come from arguments and the method returns
 * early. For a quiz, the QuizSummary comes from the activity-scoped QuizViewModel, is written to
 * the database on the repository's executor, and is formatted in full. Buttons then navigate to
 * the answer review or to the quiz records of that category. The insert happens in onCreate,
 * guarded by savedInstanceState, so that it runs once.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;

import java.time.Duration;

import app.quiz.QuizViewModel;
import storage.QuizSummary;
import viewmodel.ActionBarViewModel;

/**
 * The outcome of a practice (its counts and percentage come as arguments) or, with
 * is_quiz_summary, of the quiz held in the activity's QuizViewModel. A finished quiz is saved
 * here as a quiz record, once, and its answers and records are a tap away.
 */
public class McqsSummaryFragment extends Fragment {

    public ActionBarViewModel viewModel;
    public QuizViewModel quizViewModel;
    public boolean isQuizSummary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
        quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        isQuizSummary = getArguments().getBoolean("is_quiz_summary");

        // A recreated screen finds the record already saved.
        if (isQuizSummary && savedInstanceState == null) {
            // The record is captured before the background task starts, so the task inserts this
            // object even if summary is replaced later.
            final QuizSummary record = quizViewModel.summary;
            // The insert runs on the repository's executor, so the database write stays off the
            // main thread.
            quizViewModel.repository.executor.execute(() -> quizViewModel.repository.dao.insert(record));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mcqs_summary, container, false);
        TextView summaryText = rootView.findViewById(R.id.tvSummary);

        // A practice has no QuizSummary. The quiz buttons are never set to visible in this branch.
        if (!isQuizSummary) {
            viewModel.title.setValue(getArguments().getString("category_name"));
            summaryText.setText("Total MCQs: " + getArguments().getInt("total_questions")
                    + "\nCorrect: " + getArguments().getInt("correct_questions")
                    + "\nWrong: " + getArguments().getInt("wrong_questions")
                    + "\nPercentage: " + String.format("%.2f", getArguments().getDouble("percentage")) + " %");
            return rootView;
        }

        final QuizSummary summary = quizViewModel.summary;
        viewModel.title.setValue(summary.title);
        // Duration gives whole seconds. For example, 125 seconds shows as "2:05" through the
        // minutes and zero-padded seconds format.
        long seconds = Duration.between(summary.startTime, summary.endTime).getSeconds();
        summaryText.setText("Total MCQs: " + summary.totalQuestions
                + "\nAttempted: " + summary.attempted + "\nCorrect: " + summary.correct
                + "\nWrong: " + summary.wrong + "\nSkipped: " + summary.skipped
                + "\nRemaining: " + summary.remaining
                + "\nScore: " + summary.earned + " (negative marking " + summary.perQuestion + ")"
                + "\nPercentage: " + String.format("%.2f", summary.percentage) + " %"
                + "\nGrade: " + summary.grade
                + "\nTime taken: " + String.format("%d:%02d", seconds / 60, seconds % 60));

        // Only a quiz summary shows the review and records buttons.
        rootView.findViewById(R.id.layoutQuizButtons).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btnReviewAnswers).setOnClickListener(view -> Navigation.findNavController(view)
                .navigate(R.id.action_mcqsSummaryFragment_to_quizResultFragment));
        rootView.findViewById(R.id.btnQuizRecords).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The records screen gets the category and a completed flag, so it opens on this
            // category's records.
            bundle.putInt("category_id", summary.categoryId);
            bundle.putBoolean("is_quiz_completed", true);
            Navigation.findNavController(view).navigate(R.id.action_mcqsSummaryFragment_to_quizDetailsFragment, bundle);
        });
        return rootView;
    }
}
