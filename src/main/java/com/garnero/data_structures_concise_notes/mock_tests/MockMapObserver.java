/*
 * Each change of the category count map starts a new thread that runs MockMapSaveTask with this
 * observer and the new map.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import androidx.lifecycle.Observer;

import java.util.Map;

public class MockMapObserver implements Observer<Map<Integer, Integer>> {
    public final CreateMockTestFragment fragment;

    @Override
    public void onChanged(Map<Integer, Integer> counts) {
        new Thread(new MockMapSaveTask(this, counts)).start();
    }

    public MockMapObserver(CreateMockTestFragment fragment) {
        this.fragment = fragment;
    }
}
