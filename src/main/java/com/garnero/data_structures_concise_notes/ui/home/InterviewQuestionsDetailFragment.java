/*
 * Lists interview questions with their answers from two parallel string arrays, matched by index.
 * shownQuestions, built once per view creation, maps each list position to an array index, and
 * both binding and heart toggling go through it. A heart tap writes the flag to SharedPreferences
 * and redraws only that icon. In favourites mode the list is not rebuilt, so an unhearted question
 * stays until the view is created again.
 */
package com.garnero.data_structures_concise_notes.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ActionBarViewModel;

/**
 * The interview questions with their answers, each with a heart kept in the preferences file
 * PREFS_NAME (key = the question's index, 1 = favourite, as the MCQ favourites are kept).
 * is_favorite_question=true shows only the hearted questions.
 */
public class InterviewQuestionsDetailFragment extends Fragment {
    /**
     * Name of the private preferences file that holds every stored heart.
     */
    public static final String PREFS_NAME = "interview_questions";

    public ActionBarViewModel viewModel;
    public SharedPreferences prefs;
    public String[] questions;
    public String[] answers;
    /**
     * The indices of the questions shown.
     */
    public List<Integer> shownQuestions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interview_questions_detail, container, false);
        // requireArguments throws when no bundle was passed; a missing key reads as false, which
        // shows all questions.
        boolean favoritesOnly = requireArguments().getBoolean("is_favorite_question");
        viewModel.title.setValue(favoritesOnly ? "Favorite Questions" : "Interview Questions");
        questions = getResources().getStringArray(R.array.interview_questions);
        // answers needs at least as many entries as questions, since each shown index reads both
        // arrays.
        answers = getResources().getStringArray(R.array.interview_answers);
        prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        shownQuestions = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            // Example: with five questions and keys "1" and "3" stored as 1, favourites mode gives
            // shownQuestions [1, 3], so position 1 shows question 3; without the flag the list is
            // [0, 1, 2, 3, 4].
            if (!favoritesOnly || prefs.getInt(String.valueOf(i), 0) == 1) {
                shownQuestions.add(i);
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_interview_questions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new QuestionAdapter());
        // The empty message shows only when no index passed the filter: favourites mode with no
        // hearts, or an empty array.
        view.findViewById(R.id.text_view_interview_empty)
                .setVisibility(shownQuestions.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Maps a stored flag to a drawable; anything but 1, including the default 0, draws the empty
     * heart.
     */
    public static int heart(int favorite) {
        return favorite == 1 ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_empty;
    }

    public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

        public class QuestionViewHolder extends RecyclerView.ViewHolder {
            public TextView questionView;
            public TextView answerView;
            public ImageView favoriteView;

            public QuestionViewHolder(View itemView) {
                super(itemView);
                questionView = itemView.findViewById(R.id.text_view_interview_question);
                answerView = itemView.findViewById(R.id.text_view_interview_answer);
                favoriteView = itemView.findViewById(R.id.image_view_interview_favorite);
                favoriteView.setOnClickListener(v -> {
                    // Toggles the question's flag between 1 (favourite) and 0.
                    String key = String.valueOf(shownQuestions.get(getAdapterPosition()));
                    // The key is the array index reached through shownQuestions, not the list
                    // position. A missing key reads as 0, so the first tap stores 1; apply updates
                    // the in-memory value at once and writes to disk in the background.
                    int favorite = 1 - prefs.getInt(key, 0);
                    prefs.edit().putInt(key, favorite).apply();
                    favoriteView.setImageResource(heart(favorite));
                });
            }
        }

        @Override
        public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuestionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_interview_question, parent, false));
        }

        @Override
        public void onBindViewHolder(QuestionViewHolder holder, int position) {
            int index = shownQuestions.get(position);
            holder.questionView.setText(questions[index]);
            holder.answerView.setText(answers[index]);
            // The icon is read from the preferences on every bind, so recycled holders show the
            // stored state.
            holder.favoriteView.setImageResource(heart(prefs.getInt(String.valueOf(index), 0)));
        }

        @Override
        public int getItemCount() {
            return shownQuestions.size();
        }
    }
}
