/*
 * A fragment that shows the stored quiz records of one category. onCreate reads the category and
 * the completed flag from the arguments. onViewCreated observes the category's quiz summaries. It
 * switches between an empty-state text and a titled list, and sets up a delete button that asks
 * for confirmation before handing the deletion to the repository's executor.
 */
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

import bindings.FragmentQuizDetailsBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.data_structures_concise_notes.R;

import storage.DeleteQuizRecordsTask;
import storage.QuizRepository;
import storage.QuizSummary;
import app.quiz.QuizViewModel;

import viewmodel.ActionBarViewModel;

import java.util.List;

public class QuizDetailsFragment extends Fragment {

    public QuizViewModel viewModel;
    public int categoryId;
    public ActionBarViewModel toolbarViewModel;
    public FragmentQuizDetailsBinding binding;
    public boolean isQuizCompleted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The quiz view model is scoped to this fragment. The toolbar view model is scoped to the
        // activity, so the title set below reaches the activity's bar.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        toolbarViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);

        // Without arguments, categoryId stays 0 and isQuizCompleted stays false. A missing
        // "category_id" key also gives 0.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");

            if (getArguments().containsKey("is_quiz_completed")) {
                isQuizCompleted = getArguments().getBoolean("is_quiz_completed");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding's fields keep the mock-test row's names: checkBox is the empty-state text,
        // tvQuestionOptions the title, tvMockTestQuestion a RecyclerView and counter the delete
        // button.
        binding = FragmentQuizDetailsBinding.inflate(inflater, container, false);
        FrameLayout root = (FrameLayout) binding.root;
        toolbarViewModel.title.setValue("Quiz Details");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // onChanged never touches a binding from an earlier view.
        viewModel.repository.dao.getQuizSummaries(categoryId).observe(getViewLifecycleOwner(), new Observer<List<QuizSummary>>() {
            @Override
            public void onChanged(List<QuizSummary> data) {
                // An empty list hides the title, the list and the delete button, and shows the
                // empty-state text. Each non-empty emission builds a new adapter and layout
                // manager, and takes the title from the first summary.
                if (data.size() == 0) {
                    ((TextView) binding.checkBox).setVisibility(View.VISIBLE);
                    ((TextView) binding.tvQuestionOptions).setVisibility(View.GONE);
                    ((RecyclerView) binding.tvMockTestQuestion).setVisibility(View.GONE);
                    ((FloatingActionButton) binding.counter).hide();

                } else {
                    ((FloatingActionButton) binding.counter).show();

                    // The button is shown first, then set to GONE when the quiz is completed. The
                    // flag comes from the arguments again, with false as the default when it is
                    // absent, matching isQuizCompleted.
                    if(getArguments() != null && getArguments().getBoolean("is_quiz_completed")) {
                        ((FloatingActionButton) binding.counter).setVisibility(View.GONE);
                    }

                    ((TextView) binding.tvQuestionOptions).setVisibility(View.VISIBLE);
                    ((TextView) binding.tvQuestionOptions).setText(data.get(0).title);
                    ((RecyclerView) binding.tvMockTestQuestion).setLayoutManager(new LinearLayoutManager(getContext()));
                    ((RecyclerView) binding.tvMockTestQuestion).setAdapter(new QuizRecordsAdapter(data, isQuizCompleted));
                }
            }
        });

        ((FloatingActionButton) binding.counter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Quiz Records");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to delete all records for this quiz?");
                // Back and outside taps cannot dismiss the dialog, so only Yes or No closes it.
                builder.setCancelable(false);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuizRepository repository = viewModel.repository;
                        // Deletion runs on the repository's executor. The toast below appears at
                        // once and does not wait for the deletion to finish.
                        repository.executor.execute(new DeleteQuizRecordsTask(repository, categoryId));

                        Toast.makeText(getContext(),
                                "Deleted successfully!", Toast.LENGTH_SHORT)
                                .show();
                    }
                };

                builder.setPositiveButton("Yes", listener);

                // The variable is reused for the No button, since Yes already holds the first
                // listener.
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };

                builder.setNegativeButton("No", listener);

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
}
