/*
 * Runs on a worker thread and reads each checked category's question asset into the shared view
 * model. It then posts the hiding of the loading layout and the navigation back to the main thread
 * through the adapter's handler.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;

import app.mcqs.adapter.CategoryItem;
import app.ui.CategoryAdapter;

/**
 * Custom random mock test: picks random questions of each checked category into the view model's
 * selection on a worker thread, then hides the progress layout and opens the create screen with
 * that selection, from where it is saved like any mock test.
 */
public class FetchMockTestsTask implements Runnable {
    /**
     * Supplies everything the task touches: the context, the checked categories, the view model,
     * the handler and the start button the navigation controller is found from.
     */
    public final CategoryAdapter adapter;

    public FetchMockTestsTask(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            // Iterates over a copy of the checked categories, so changes to the adapter's list
            // while questions load do not disturb this loop.
            for (CategoryItem category : new ArrayList<>(adapter.selectedCategories))
                MockScoresLoader.addRandomQuestions(adapter.context, category, adapter.viewModel);
        } finally {
            // Placed in finally, so the layout is hidden and navigation is tried even when loading
            // throws.
            adapter.handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.viewModel.loadingVisibility.setValue(View.GONE);
                    // A button no longer on screen has no navigation controller above it.
                    if (adapter.startButton.isAttachedToWindow()) {
                        Bundle args = new Bundle();
                        args.putString("mock_test_title", "Custom Random Mock Test");
                        Navigation.findNavController(adapter.startButton).navigate(R.id.createMockTestFragment, args);
                    }
                }
            });
        }
    }
}
