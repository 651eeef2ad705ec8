/*
 * Lists one chapter's MCQs with answers, hearts and share buttons. A fragment-scoped QuizViewModel
 * loads the chapter file from the mcqs_2 folder. keep chooses which questions to list from a copy
 * of the loaded questions. SolvedMcqsAdapter then shows them and stores hearts in the preferences
 * named after the chapter file. Subclasses change the list by overriding keep and, as
 * CategoryWiseFavoriteMcqsFragment does, chapterFileName in onCreate.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;
import java.util.List;

import app.mcqs.adapter.SolvedMcqsAdapter;
import app.quiz.QuizViewModel;
import viewmodel.ActionBarViewModel;

/**
 * A chapter's MCQs with their right answers marked, a heart and a share button each; the search
 * box filters them. The favourites are kept in the preferences file named after the chapter file.
 */
public class SolvedMcqsFragment extends Fragment {

    public ActionBarViewModel viewModel;
    public SolvedMcqsAdapter adapter;
    public String chapterFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is needed for onCreateOptionsMenu to run and show the search box.
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
        chapterFileName = getArguments().getString("mcq_chapter_file_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mcq_list, container, false);
        viewModel.title.setValue(getArguments().getString("category_name"));

        // A view model of this screen's own reads the chapter; an unreadable file gives no MCQs.
        QuizViewModel loader = new ViewModelProvider(this).get(QuizViewModel.class);
        // Loading is called directly here, while the view is built, and fills
        // loader.loadedQuestions before the next line reads it.
        QuizViewModel.loadEncryptedQuestions(loader, "mcqs_2/" + chapterFileName);
        // keep gets a fresh copy, so a subclass can remove questions in place without changing the
        // view model's list.
        List<McqQuestion> questions = keep(new ArrayList<>(loader.loadedQuestions));

        // The chapter file name also names the preferences where the adapter stores hearts.
        adapter = new SolvedMcqsAdapter(requireContext(), questions, chapterFileName);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_mcq_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The empty message shows when the chapter gave no questions or keep removed them all.
        rootView.findViewById(R.id.tvEmptyMcqList).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
        return rootView;
    }

    /**
     * The chapter's MCQs this screen lists: all of them.
     */
    public List<McqQuestion> keep(List<McqQuestion> questions) {
        // The base screen keeps every question. A subclass overrides this to narrow the list and
        // may change the list it receives.
        return questions;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The same search wiring as the chapter list, applied to this screen's adapter filter.
        McqCategoryFragment.showSearch(menu, adapter.getFilter());
    }
}
