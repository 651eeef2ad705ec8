/*
 * Gives access to the question rows of saved mock tests through the dao of the shared database
 * instance. Each repository has its own single-thread executor, so its writes run one after
 * another, away from the caller's thread.
 */
package repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.data_structures_concise_notes.db.MockTestQuestionDao;
import com.garnero.data_structures_concise_notes.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import entity.MockTestQuestion;

/**
 * The questions of the saved mock tests. Writes go through the executor.
 */
public class MockTestRepository {

    public MockTestQuestionDao dao;
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Not set by the constructor; it stays null until another class assigns it.
     */
    public LiveData<List<MockTestQuestion>> mockQuestions;

    public MockTestRepository(Application application) {
        dao = QuizDatabase.getInstance(application).mockTestQuestionDao();
    }
}
