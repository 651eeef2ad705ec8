/*
 * Gives access to the saved mock tests through the dao of the shared database instance. Each
 * repository has its own single-thread executor for writes.
 */
package repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.data_structures_concise_notes.db.MockTestDao;
import com.garnero.data_structures_concise_notes.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import model.MockTest;

/**
 * The saved mock tests. Writes go through the executor.
 */
public class MockTestRepository2 {

    public MockTestDao dao;
    /**
     * Each repository makes its own thread, so writes here are ordered among themselves but not
     * against writes sent through another repository.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public LiveData<List<MockTest>> mockTests;

    public MockTestRepository2(Application application) {
        dao = QuizDatabase.getInstance(application).mockTestDao();
    }
}
