/*
 * Loads questions for every category on a worker thread and posts the follow-up to the fragment's
 * handler; the static addRandomQuestions is shared with the custom test task. Each category's
 * asset is deserialized, every sealed question is decrypted with the key from CipherKeyProvider,
 * and a shuffled few are added to the view model's selection. The constructor calls
 * requireContext, so it must run while the fragment is attached.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.mcqs.adapter.CategoryItem;
import security.CipherKeyProvider;

/**
 * Dashboard's random mock tests: picks random questions of every category into the view model's
 * selection on a worker thread, then hides the loading layout and opens the create screen with
 * that selection. Quick (true) marks the selection as a quick random test, which the create
 * screen sends to quiz settings instead of the save screen.
 */
public class MockScoresLoader implements Runnable {
    /**
     * How many questions are picked at random from each category.
     */
    public static final int QUESTIONS_PER_CATEGORY = 2;

    public final MockTestsDashboardFragment fragment;
    public final boolean isQuick;
    public final CreateMockTestViewModel viewModel;
    public final Context context;

    public MockScoresLoader(MockTestsDashboardFragment fragment, boolean isQuick) {
        this.fragment = fragment;
        this.isQuick = isQuick;
        // Taken on the main thread, before the worker runs.
        this.viewModel = fragment.viewModel;
        // The application context outlives the fragment, so the worker's asset reads do not go
        // through the fragment's context.
        this.context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public void run() {
        try {
            for (CategoryItem category : CategoryItem.getCategories())
                addRandomQuestions(context, category, viewModel);
            // Reached only after every category was processed; a non-quick run stores false.
            viewModel.hasLoaded = isQuick;
        } finally {
            // The loading layout is hidden on every path, or it would keep swallowing touches.
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    viewModel.loadingVisibility.setValue(View.GONE);
                    // The fragment may have been removed while the worker ran, so navigation is
                    // only tried while it is still added; otherwise the selection is kept without
                    // opening the create screen.
                    if (fragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("mock_test_title", isQuick ? "Quick Random Test" : "Random Mock Test");
                        Navigation.findNavController((NestedScrollView) fragment.binding.root)
                                .navigate(R.id.action_mockTestsDashboardFragment_to_createMockTestFragment, args);
                    }
                }
            });
        }
    }

    /**
     * Decrypts the category's asset mcqs_2/<fileName> (a serialized List of SealedObject, each a
     * DES-sealed McqQuestion) and adds QUESTIONS_PER_CATEGORY of its questions, picked at random,
     * to the selection. A missing or unreadable asset adds nothing.
     */
    public static void addRandomQuestions(Context context, CategoryItem category, CreateMockTestViewModel viewModel) {
        List<McqQuestion> questions = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open("mcqs_2/" + category.fileName);
            ObjectInputStream objInput = new ObjectInputStream(inputStream);
            // Any read, cast or decryption error here lands in the catch below.
            List<SealedObject> data = (List<SealedObject>) objInput.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            for (SealedObject so : data)
                questions.add((McqQuestion) so.getObject(cipher));
            objInput.close();
            inputStream.close();
        } catch (Exception e) {
            // The selection is only changed after the whole file decrypts, so a failure partway
            // leaves this category's selection untouched.
            e.printStackTrace();
            return;
        }
        // Shuffling and then taking the first min(QUESTIONS_PER_CATEGORY, size) items picks
        // distinct questions: 10 questions give 2, a category with 1 gives 1, and an empty one
        // gives none.
        Collections.shuffle(questions);
        for (McqQuestion question : questions.subList(0, Math.min(QUESTIONS_PER_CATEGORY, questions.size())))
            viewModel.addSelection(category.number, question.getId());
    }
}
