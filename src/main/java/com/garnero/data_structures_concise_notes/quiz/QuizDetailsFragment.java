package com.garnero.data_structures_concise_notes.quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.quiz.QuizRecordsAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CategoryItemBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.data_structures_concise_notes.R;

import storage.DeleteQuizRecordsTask;
import storage.QuizRepository;
import storage.QuizSummary;
import storage.QuizViewModel;

import viewmodel.ActionBarViewModel;

import java.util.List;

/**
 * Shows the stored quiz records for one category and lets the user delete all of them after
 * confirming.
 */
public class QuizDetailsFragment extends Fragment {

    public QuizViewModel viewModel;
    public int categoryId;
    public ActionBarViewModel toolbarViewModel;
    public CategoryItemBinding binding;
    public boolean isQuizCompleted;

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        toolbarViewModel = new ViewModelProvider(i0()).get(ActionBarViewModel.class);

        // When r is null, categoryId stays 0 and isQuizCompleted stays false. A missing
        // "category_id" key also gives 0.
        if (r != null) {
            categoryId = r.getInt("category_id");

            if (r.containsKey("is_quiz_completed")) {
                isQuizCompleted = r.getBoolean("is_quiz_completed");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Here the shared binding's fields hold other views: checkBox is the empty-state text,
        // tvQuestionOptions the title, tvMockTestQuestion a RecyclerView and counter the delete
        // button.
        binding = CategoryItemBinding.inflate(inflater, container, false);
        FrameLayout root = (FrameLayout) binding.root;
        toolbarViewModel.title.k("Quiz Details");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs again whenever this category's summaries change, including after a delete, so
        // clearing the records switches the screen to the empty state.
        viewModel.repository.dao.getQuizSummaries(categoryId).observe(F(), new Observer<List<QuizSummary>>() {
            @Override
            public void onChanged(List<QuizSummary> data) {
                if (data.size() == 0) {
                    ((TextView) binding.checkBox).setVisibility(View.VISIBLE);
                    ((TextView) binding.tvQuestionOptions).setVisibility(View.GONE);
                    ((RecyclerView) binding.tvMockTestQuestion).setVisibility(View.GONE);
                    ((FloatingActionButton) binding.counter).i(null, true);

                } else {
                    ((FloatingActionButton) binding.counter).o(null, true);

                    // Even when records exist, the delete button stays hidden for a completed
                    // quiz. A missing key reads as false.
                    if(r != null && r.getBoolean("is_quiz_completed")) {
                        ((FloatingActionButton) binding.counter).setVisibility(View.GONE);
                    }

                    ((TextView) binding.tvQuestionOptions).setVisibility(View.VISIBLE);
                    ((TextView) binding.tvQuestionOptions).setText(data.get(0).title);
                    ((RecyclerView) binding.tvMockTestQuestion).setLayoutManager(new LinearLayoutManager(l()));
                    ((RecyclerView) binding.tvMockTestQuestion).setAdapter(new QuizRecordsAdapter(data, isQuizCompleted));
                }
            }
        });

        ((FloatingActionButton) binding.counter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(h());
                builder.a.e = "Delete Quiz Records";
                builder.a.c = R.mipmap.ic_launcher;
                builder.a.g = "Are you sure you want to delete all records for this quiz?";
                builder.a.l = false;

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuizRepository repository = viewModel.repository;
                        // The delete runs on the repository's executor. The toast shows as soon as
                        // the task is handed over, and the observer above redraws the screen when
                        // the data changes.
                        repository.executor.execute(new DeleteQuizRecordsTask(repository, categoryId));

                        Toast.makeText(l(),
                                "Deleted successfully!", Toast.LENGTH_SHORT)
                                .show();
                    }
                };

                builder.a.h = "Yes";
                builder.a.i = listener;

                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "No" only dismisses the dialog and leaves the records untouched.
                        dialog.cancel();
                    }
                };

                builder.a.j = "No";
                builder.a.k = listener;

                AlertDialog dialog = builder.a();
                dialog.show();
            }
        });
    }
}
