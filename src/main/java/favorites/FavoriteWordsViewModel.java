/*
 * Exposes the favourite words through the DAO's LiveData and queues inserts and deletes on one
 * worker thread. Reads come back through Room's LiveData, so a queued write reaches observers once
 * it completes.
 */
package favorites;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnero.data_structures_concise_notes.db.FavoriteDao;
import com.garnero.data_structures_concise_notes.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import entities.FavoriteEntry;

/**
 * The favourite glossary words. Writes go through the executor, never the main thread.
 */
public class FavoriteWordsViewModel extends AndroidViewModel {
    public FavoriteDao dao;
    /**
     * A single thread runs writes one at a time in call order, so an add followed by a remove of
     * the same word ends with the word removed.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public FavoriteWordsViewModel(@NonNull Application application) {
        super(application);
        dao = QuizDatabase.getInstance(application).favoriteDao();
    }

    /**
     * Room's LiveData of all favourites, of every category, whatever the argument; each call
     * returns a new LiveData.
     */
    public LiveData<List<FavoriteEntry>> getFavorites(int categoryId) {
        return dao.getAll();
    }

    public void addFavorite(int categoryId, int wordNumber) {
        FavoriteEntry entry = new FavoriteEntry();
        entry.categoryId = categoryId;
        entry.wordNumber = wordNumber;
        // The entry is built on the caller's thread; only the insert runs on the executor.
        executor.execute(() -> dao.insert(entry));
    }

    public void removeFavorite(int categoryId, int wordNumber) {
        executor.execute(() -> dao.delete(categoryId, wordNumber));
    }
}
