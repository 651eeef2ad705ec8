/*
 * Shows the MCQ chapters for one of three modes chosen by two boolean arguments. A
 * FilterableCategoryAdapter carries the mode flags to each row. showSearch connects the activity's
 * search action to the adapter's filter, and SolvedMcqsFragment uses it too. setHasOptionsMenu
 * must be on, so that onCreateOptionsMenu runs and can reach the adapter built in onCreateView.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import app.mcqs.adapter.CategoryItem;
import app.mcqs.adapter.FilterableCategoryAdapter;
import viewmodel.ActionBarViewModel;

/**
 * The 40 MCQ chapters. A tap opens the chapter's solved MCQs, its quiz settings or its practice,
 * after the flags is_solved_mcqs and is_quiz_mcqs; the search box filters the chapters.
 */
public class McqCategoryFragment extends Fragment {

    public ActionBarViewModel viewModel;
    public FilterableCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is never called and no search is shown.
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mcq_list, container, false);
        boolean solvedMcqs = getArguments().getBoolean("is_solved_mcqs");
        boolean quizMcqs = getArguments().getBoolean("is_quiz_mcqs");
        // When both flags are set, is_solved_mcqs wins: the title is "Solved MCQs".
        viewModel.title.setValue(solvedMcqs ? "Solved MCQs" : quizMcqs ? "Quiz" : "Practice MCQs");

        // The adapter gets a list of its own, which its filter clears and refills.
        adapter = new FilterableCategoryAdapter(CategoryItem.getCategories(), solvedMcqs, quizMcqs);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_mcq_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This uses the adapter field set in onCreateView, so it needs the view to be built first.
        showSearch(menu, adapter.getFilter());
    }

    /**
     * Shows the activity's search action and filters the list with what is typed.
     */
    public static void showSearch(Menu menu, final Filter filter) {
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);
        // Finding the item and casting its action view assumes the activity's menu defines
        // menu_search with a SearchView action.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's own handling. The list is
                // already filtered as the text is typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts a new filter pass. Filter.filter works off the main
                // thread and posts its results back.
                filter.filter(newText);
                return true;
            }
        });
    }
}
