/*
 * Lists one glossary category with a heart per word. The category file is read on a background
 * thread. showWords then builds a WordAdapter over the words, the view model and a shared
 * favourites map. An observer on the saved favourites refills that map and redraws the list, so
 * the hearts follow the database.
 */
package com.garnero.data_structures_concise_notes.glossary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.favorite_words.FavoriteWordsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.WordAdapter;
import entities.FavoriteEntry;
import favorites.FavoriteWordsViewModel;

/**
 * One glossary page: the words of one category (0 numbers, 1..26 'a'..'z'), each with a heart.
 */
public class GlossaryWordsFragment extends Fragment {
    public int categoryId;
    public FavoriteWordsViewModel viewModel;
    public RecyclerView recyclerView;
    public WordAdapter adapter;
    /**
     * Kept in step with the saved favourites, so the hearts show their state.
     */
    public final Map<String, Integer> favorites = new HashMap<>();

    /**
     * Passing the id through arguments lets the fragment read it again in onCreate after it is
     * recreated.
     */
    public static GlossaryWordsFragment newInstance(int categoryId) {
        GlossaryWordsFragment fragment = new GlossaryWordsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("category_id", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = requireArguments().getInt("category_id");
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_glossary_words, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String fileName = fileName(categoryId);
        Context context = requireContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Glossary> words = FavoriteWordsFragment.loadGlossary(context, fileName);
            // A null result from loadGlossary becomes an empty list, so the page shows no words
            // instead of failing.
            handler.post(() -> showWords(words == null ? new ArrayList<>() : words));
        }).start();
        return recyclerView;
    }

    /**
     * The same file names as FavoriteWordsLoader: num_gl.txt, then a_gl.txt .. z_gl.txt.
     */
    public static String fileName(int categoryId) {
        // 96 + categoryId gives the letter code: 1 gives 'a', 3 gives 'c', so "c_gl.txt", and 26
        // gives "z_gl.txt".
        return categoryId == 0 ? "num_gl.txt" : (char) (96 + categoryId) + "_gl.txt";
    }

    public void showWords(List<Glossary> words) {
        // The page may have left the screen while its words were read.
        if (getView() == null) {
            return;
        }
        // The adapter exists before the first favourites arrive. Hearts start from the empty map
        // and fill in once the observer runs.
        adapter = new WordAdapter(words, viewModel, favorites);
        recyclerView.setAdapter(adapter);
        // The observer is tied to the view lifecycle, so it stops when the page's view is
        // destroyed.
        viewModel.getFavorites(categoryId).observe(getViewLifecycleOwner(), entries -> {
            favorites.clear();
            for (FavoriteEntry entry : entries) {
                favorites.put(entry.getCategoryIdKey(), entry.getCategoryIdValue());
            }
            // A full redraw is used because any heart may have changed.
            adapter.notifyDataSetChanged();
        });
    }
}
