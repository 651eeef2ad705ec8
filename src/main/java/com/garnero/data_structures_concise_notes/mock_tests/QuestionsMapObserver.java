package com.garnero.data_structures_concise_notes.mock_tests;

import androidx.lifecycle.Observer;

import java.util.Map;

/**
 * Forwards each new counts map to a MockMapSaveTask on a background thread.
 */
public class QuestionsMapObserver implements Observer<Map<Integer, Integer>> {

    public final MockTestQuestionsFragment owner;

    public QuestionsMapObserver(MockTestQuestionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Map<Integer, Integer> integerIntegerMap) {
        // A new thread starts on every change. Earlier threads are not stopped, so several may run
        // at the same time.
        new Thread(new MockMapSaveTask(this, integerIntegerMap)).start();
    }
}
