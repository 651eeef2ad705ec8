/*
 * Shows one glossary word, or the word of the day when word_id is 0. The word is read on a
 * background thread. Either the whole glossary is scanned for the day's pick, or one category file
 * is read by 1-based id. showWord then fills the two text views on the main thread, unless the
 * view is already gone.
 */
package com.garnero.data_structures_concise_notes.glossary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.favorite_words.FavoriteWordsFragment;

import java.util.Calendar;
import java.util.List;

import viewmodel.ActionBarViewModel;

/**
 * One glossary word: its term and description. Word id 0 (ids start at 1) shows the word of the
 * day.
 */
public class GlossaryWordDetailsFragment extends Fragment {
    public ActionBarViewModel sharedViewModel;
    public TextView termView;
    public TextView descriptionView;

    /**
     * The word of the given day of the year among all words: the same all day, the next one the
     * next day.
     */
    public static Glossary wordOfTheDay(List<Glossary> allWords, int dayOfYear) {
        // The index is the day number modulo the list size. With 300 words, day 45 picks index 45
        // and day 345 picks index 45 as well. An empty list throws ArithmeticException.
        return allWords.get(dayOfYear % allWords.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_glossary_word_details, container, false);
        termView = rootView.findViewById(R.id.text_view_word_details_term);
        descriptionView = rootView.findViewById(R.id.text_view_word_details_description);
        int categoryId = requireArguments().getInt("category_id");
        int wordId = requireArguments().getInt("word_id");
        // The title is fixed on the main thread before loading starts, so it shows at once.
        sharedViewModel.title.setValue(wordId == 0 ? "Word of the Day" : "Dictionary");

        // The glossary files are read off the main thread, as the glossary pages do.
        Context context = requireContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Calendar.DAY_OF_YEAR runs from 1, and word_id is 1-based, hence wordId - 1. For
            // example, word 1 of category 3 is entry 0 of c_gl.txt.
            Glossary word = wordId == 0
                    ? wordOfTheDay(FavoriteWordsFragment.loadAllWords(context),
                            Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                    : FavoriteWordsFragment.loadGlossary(context, GlossaryWordsFragment.fileName(categoryId))
                            .get(wordId - 1);
            // The result is posted back to the main thread, since showWord sets view text.
            handler.post(() -> showWord(word));
        }).start();
        return rootView;
    }

    public void showWord(Glossary word) {
        // The screen may have been left while the word was read.
        if (getView() == null) {
            return;
        }
        // Both texts come from the one word object read in the background.
        termView.setText(word.getTerm());
        descriptionView.setText(word.getDescription());
    }
}
