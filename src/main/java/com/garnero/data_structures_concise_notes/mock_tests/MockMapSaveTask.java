/*
 * A worker-thread Runnable that turns a per-category count map into percentage rows. Both screens'
 * constructors funnel into one private constructor that keeps the handler, the view model and the
 * counts.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.mcqs.adapter.CategoryItem;

/**
 * Builds the selection summary off the main thread: one TopicScore per category that has selected
 * questions, in category order, with its share of the selection in percent. The list replaces the
 * view model's items on the main thread. Serves the create screen (MockMapObserver) and the
 * questions screen (QuestionsMapObserver).
 */
public class MockMapSaveTask implements Runnable {
    public final Handler handler;
    public final CreateMockTestViewModel viewModel;
    public final Map<Integer, Integer> counts;

    public MockMapSaveTask(MockMapObserver observer, Map<Integer, Integer> counts) {
        this(observer.fragment.handler, observer.fragment.mockTestViewModel, counts);
    }

    public MockMapSaveTask(QuestionsMapObserver observer, Map<Integer, Integer> counts) {
        this(observer.owner.handler, observer.owner.viewModel, counts);
    }

    private MockMapSaveTask(Handler handler, CreateMockTestViewModel viewModel, Map<Integer, Integer> counts) {
        this.handler = handler;
        this.viewModel = viewModel;
        this.counts = counts;
    }

    @Override
    public void run() {
        // The first pass sums every category's count, because each row's percent needs the total
        // before any row is built.
        int total = 0;
        for (CategoryItem category : CategoryItem.getCategories())
            total += count(category);

        final List<CreateMockTestViewModel.TopicScore> items = new ArrayList<>();
        for (CategoryItem category : CategoryItem.getCategories()) {
            int count = count(category);
            // Skipping zero counts also keeps the division safe, since a row is only made when
            // total is at least its own positive count. For example, counts {1: 3, 4: 1} give
            // total 4 and rows (3, 75.0) and (1, 25.0); keys not among
            // CategoryItem.getCategories() are never counted.
            if (count > 0)
                items.add(new CreateMockTestViewModel.TopicScore(category.title, count, count * 100.0 / total));
        }

        // The list is built on the worker and only assigned on the main thread, so main-thread
        // readers of items see a finished list.
        handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.items = items;
            }
        });
    }

    private int count(CategoryItem category) {
        // A category missing from the map counts as 0.
        Integer count = counts.get(category.number);
        return count == null ? 0 : count;
    }
}
