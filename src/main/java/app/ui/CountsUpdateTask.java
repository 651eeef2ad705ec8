/*
 * A Runnable that copies the view model's current selection counts into its LiveData fields. It
 * must run on the main thread because it uses setValue.
 */
package app.ui;

import com.garnero.data_structures_concise_notes.mock_tests.CreateMockTestViewModel;

/**
 * Publishes the selection counts on the main thread after a question was removed, as addSelection
 * does after one was added.
 */
public class CountsUpdateTask implements Runnable {
    public final CreateMockTestViewModel model;

    public CountsUpdateTask(CreateMockTestViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // Passes the countsByCategory object itself rather than a copy.
        model.countsLiveData.setValue(model.countsByCategory);
        model.selectedTotal.setValue(model.selectedQuestions.size());
    }
}
