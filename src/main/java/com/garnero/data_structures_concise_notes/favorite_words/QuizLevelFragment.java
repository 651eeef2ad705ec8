/*
 * Runs a multiple-choice word quiz. The glossary is read on a background thread and handed back to
 * the main thread. With quiz_type 1, the question pool is narrowed to the saved favourites through
 * a LiveData observer. nextQuestion picks a word and fills four buttons, and answer scores the
 * first tap and colours the buttons. The fields hold the quiz state that these calls share.
 */
package com.garnero.data_structures_concise_notes.favorite_words;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.glossary.Glossary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import adapters.WordAdapter;
import entities.FavoriteEntry;
import favorites.FavoriteWordsViewModel;
import viewmodel.ActionBarViewModel;

/**
 * A word quiz: a word's description and four terms to choose from. quiz_type 0 asks about all
 * words, 1 about the favourite words; the other choices come from all words. Only the first tap on
 * a question counts towards the score.
 */
public class QuizLevelFragment extends Fragment {
    public ActionBarViewModel sharedViewModel;
    public FavoriteWordsViewModel viewModel;
    public int quizType;
    public List<Glossary> allWords = new ArrayList<>();
    public List<Glossary> quizWords = new ArrayList<>();
    public Glossary currentWord;
    public boolean answered;
    public int score;
    public int answeredCount;
    public Random random = new Random();
    public TextView scoreText;
    public TextView descriptionText;
    public View choicesLayout;
    public Button[] choiceButtons;
    /**
     * Saved once, so nextQuestion can restore every button after answer has tinted some of them
     * red or green.
     */
    public ColorStateList defaultTint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizType = requireArguments().getInt("quiz_type");
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz_level, container, false);
        sharedViewModel.title.setValue(quizType == 1 ? "Favorite Words Quiz" : "Words Quiz");
        scoreText = rootView.findViewById(R.id.text_view_quiz_score);
        descriptionText = rootView.findViewById(R.id.text_view_quiz_description);
        choicesLayout = rootView.findViewById(R.id.layout_quiz_choices);
        choiceButtons = new Button[]{rootView.findViewById(R.id.button_quiz_choice_1),
                rootView.findViewById(R.id.button_quiz_choice_2), rootView.findViewById(R.id.button_quiz_choice_3),
                rootView.findViewById(R.id.button_quiz_choice_4)};
        defaultTint = choiceButtons[0].getBackgroundTintList();
        for (Button choiceButton : choiceButtons) {
            choiceButton.setOnClickListener(v -> answer((Button) v));
        }
        rootView.findViewById(R.id.button_quiz_next).setOnClickListener(v -> nextQuestion());

        Context context = requireContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        // The words are read off the main thread. The Handler posts the result back, because views
        // may only be touched on the main thread.
        new Thread(() -> {
            List<Glossary> words = FavoriteWordsFragment.loadAllWords(context);
            handler.post(() -> onWordsLoaded(words));
        }).start();
        return rootView;
    }

    public void onWordsLoaded(List<Glossary> words) {
        // The screen may have been left while the words were read.
        if (getView() == null) {
            return;
        }
        // Choices are always drawn from all words, even when quizWords holds only the favourites.
        allWords = words;
        if (quizType == 1) {
            // This observer fires again each time the favourites change. Each time it rebuilds
            // quizWords and moves on to a fresh question.
            viewModel.getFavorites(quizType).observe(getViewLifecycleOwner(), entries -> {
                Set<String> favoriteKeys = new HashSet<>();
                for (FavoriteEntry entry : entries) {
                    favoriteKeys.add(entry.getCategoryIdKey());
                }
                quizWords = new ArrayList<>();
                for (Glossary word : allWords) {
                    // A word counts as a favourite when WordAdapter.favoriteKey gives the same key
                    // as a saved entry's category id key.
                    if (favoriteKeys.contains(WordAdapter.favoriteKey(word))) {
                        quizWords.add(word);
                    }
                }
                nextQuestion();
            });
        } else {
            // The same list is shared, not copied. Nothing here changes either list after this
            // point.
            quizWords = allWords;
            nextQuestion();
        }
    }

    public void nextQuestion() {
        // An empty pool shows the no-favourites message and hides the choices. currentWord stays
        // null on a fresh screen, so answer ignores taps.
        if (quizWords.isEmpty()) {
            descriptionText.setText(R.string.glossary_no_favorites);
            choicesLayout.setVisibility(View.GONE);
            return;
        }
        // The pick is uniform over the pool, and repeats are possible: with 3 favourites, the same
        // word can come up twice in a row.
        currentWord = quizWords.get(random.nextInt(quizWords.size()));
        // The right term and three other terms of all words, in random order.
        List<String> terms = new ArrayList<>();
        terms.add(currentWord.getTerm());
        List<Glossary> others = new ArrayList<>(allWords);
        Collections.shuffle(others, random);
        for (Glossary other : others) {
            // Terms already in the list are skipped, so the right term never appears twice. The
            // button loop below needs at least four distinct terms among all words.
            if (terms.size() < choiceButtons.length && !terms.contains(other.getTerm())) {
                terms.add(other.getTerm());
            }
        }
        // Shuffling after the right term was added first puts it on a random button.
        Collections.shuffle(terms, random);
        descriptionText.setText(currentWord.getDescription());
        for (int i = 0; i < choiceButtons.length; i++) {
            choiceButtons[i].setText(terms.get(i));
            choiceButtons[i].setBackgroundTintList(defaultTint);
        }
        // A new question accepts a tap again.
        answered = false;
    }

    /**
     * Marks the tapped term red when wrong and the right term green, and counts the score.
     */
    public void answer(Button choice) {
        // A second tap on the same question, or a tap before any question is shown, changes
        // nothing.
        if (answered || currentWord == null) {
            return;
        }
        answered = true;
        answeredCount++;
        // The answer is judged by button text, so two words that share a term would both count as
        // right.
        if (choice.getText().toString().equals(currentWord.getTerm())) {
            score++;
        } else {
            choice.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
        }
        for (Button choiceButton : choiceButtons) {
            if (choiceButton.getText().toString().equals(currentWord.getTerm())) {
                choiceButton.setBackgroundTintList(ColorStateList.valueOf(Color.GREEN));
            }
        }
        // For example, three right answers out of four taps shows "Score: 3/4".
        scoreText.setText("Score: " + score + "/" + answeredCount);
    }
}
