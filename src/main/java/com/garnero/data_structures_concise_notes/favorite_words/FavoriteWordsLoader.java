/*
 * Runs on its own thread to turn favorite entries into Glossary objects sorted by term, then posts
 * a new WordAdapter to the fragment's handler. It writes the owner's categoryNames, allWords and
 * favoriteWords without locking, and it touches the views only inside the posted block.
 */
package com.garnero.data_structures_concise_notes.favorite_words;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.glossary.Glossary;

import adapters.WordAdapter;
import entities.FavoriteEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class FavoriteWordsLoader implements Runnable {
    public final FavoriteWordsObserver observer;
    public final List<FavoriteEntry> words;

    public FavoriteWordsLoader(FavoriteWordsObserver obj, List<FavoriteEntry> listOfWords) {
        this.observer = obj;
        this.words = listOfWords;
    }

    @Override
    public void run() {
        // Starting from an empty map means an empty entry list leaves categoryNames empty.
        // Collectors.toMap throws IllegalStateException when two entries give the same key.
        observer.owner.categoryNames = new HashMap<>();
        if (words != null && words.size() > 0) {
            observer.owner.categoryNames =
                    words.stream().collect(Collectors.toMap(FavoriteEntry::getCategoryIdKey, FavoriteEntry::getCategoryIdValue));
        }

        List<Integer> cat_ids = new ArrayList<>();
        List<SortableWord> temp = new ArrayList<>();
        // load words from glossary
        for (FavoriteEntry word : words) {
            // cat_ids makes each category's file load only once, on the first entry that names it.
            if (!cat_ids.contains(word.categoryId)) {
                cat_ids.add(word.categoryId);
            } else {
                continue;
            }

            int cat_index = word.categoryId;
            // Category 0 reads num_gl.txt. Any other id becomes a letter through 96 + id, so 1
            // gives "a_gl.txt" and 26 gives "z_gl.txt".
            if (cat_index == 0) {
                FavoriteWordsFragment.loadGlossary(observer.owner, "num_gl.txt");
            } else {
                char _cat_name_ = (char) (96 + cat_index);
                FavoriteWordsFragment.loadGlossary(observer.owner, _cat_name_ + "_gl.txt");
            }

            // Add the favorite words of this category
            for (int i = 0; i < words.size(); i++) {
                // Scans every entry for the current category while allWords still holds that
                // category. wordNumber counts from 1, so wordNumber 3 reads allWords.get(2).
                if (words.get(i).categoryId == cat_index) {
                    // Get word id
                    int wordId = words.get(i).wordNumber;
                    // Get word from glossary
                    Glossary _word = observer.owner.allWords.get(wordId - 1);
                    // Add word to list with its position among the favorites
                    temp.add(new SortableWord(_word, i));
                }
            }
        }
        // Sorts by term only, and the stream sort is stable, so equal terms keep their load order.
        temp = temp.stream().sorted(Comparator.comparing(sortableWord -> sortableWord.word.getTerm()))
                .collect(Collectors.toList());

        for (SortableWord sortableWord : temp) {
            // Appends to the list that the observer cleared before starting this thread.
            observer.owner.favoriteWords.add(sortableWord.word);
        }

        // display selected words
        observer.owner.handler.post(() -> {
            // Runs on the handler's thread: it builds a fresh adapter over favoriteWords, attaches
            // it and hides the progress bar.
            observer.owner.adapter = null;
            observer.owner.adapter = new WordAdapter(observer.owner.favoriteWords,
                    observer.owner.viewModel, observer.owner.categoryNames);
            ((RecyclerView) observer.owner.binding.recyclerView)
                    .setLayoutManager(new LinearLayoutManager(observer.owner.getActivity()));
            ((RecyclerView) observer.owner.binding.recyclerView).setAdapter(observer.owner.adapter);
            ((ProgressBar) observer.owner.binding.progressBar).setVisibility(View.GONE);
        });
    }

    /**
     * Pairs a word with its position in the favorites list; the sort above compares only the term.
     */
    static class SortableWord {
        Glossary word;
        int index;

        SortableWord(Glossary word, int index) {
            this.word = word;
            this.index = index;
        }
    }
}
