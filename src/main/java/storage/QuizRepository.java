/*
 * Gives access to the quiz records through the dao of the shared database instance. Each instance
 * has one single-thread executor, so writes queue up in order away from the main thread.
 */
package storage;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.data_structures_concise_notes.db.QuizDao;
import com.garnero.data_structures_concise_notes.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import scores.QuizTopLevelDetails;

/**
 * The quiz records. Writes go through the executor, never the main thread.
 */
public class QuizRepository {

    public QuizDao dao;
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Cached by the top scores screen on first use.
     */
    public LiveData<List<QuizTopLevelDetails>> topScores;
    /**
     * Like topScores, the constructor does not set it, so it stays null until a reader assigns it.
     */
    public LiveData<List<QuizTopLevelDetails>> mockTopScores;

    public QuizRepository(Application application) {
        dao = QuizDatabase.getInstance(application).quizDao();
    }
}
