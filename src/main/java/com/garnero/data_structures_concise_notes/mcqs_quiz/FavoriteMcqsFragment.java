/*
 * Lists the MCQ chapters whose preferences file records a positive total_mcqs_in_category. It
 * checks every chapter from CategoryItem.getCategories on the main thread while the view is built.
 * It then hands the matching titles and file names to CategoryAdapter, which opens a chapter when
 * tapped.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;
import java.util.List;

import app.mcqs.adapter.CategoryAdapter;
import app.mcqs.adapter.CategoryItem;
import viewmodel.ActionBarViewModel;

/**
 * The chapters that have favourite MCQs (a positive total in the chapter file's preferences); a
 * tap opens that chapter's favourites.
 */
public class FavoriteMcqsFragment extends Fragment {

    public ActionBarViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mcq_list, container, false);
        viewModel.title.setValue("Favorite MCQs");

        List<String> titles = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        // Each chapter's preferences file carries the chapter's file name. A missing count reads
        // 0, so such chapters are left out.
        for (CategoryItem item : CategoryItem.getCategories()) {
            if (requireActivity().getSharedPreferences(item.fileName, Context.MODE_PRIVATE)
                    .getInt("total_mcqs_in_category", 0) > 0) {
                titles.add(item.title);
                fileNames.add(item.fileName);
            }
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_mcq_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // titles and fileNames are filled together, so the same index names the same chapter in
        // both.
        recyclerView.setAdapter(new CategoryAdapter(titles, fileNames));
        // The empty-list message shows only when no chapter passed the check.
        rootView.findViewById(R.id.tvEmptyMcqList).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
