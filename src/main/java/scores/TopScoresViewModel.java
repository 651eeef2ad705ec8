/*
 * View model of the top scores screens. It is built with the application and holds one quiz
 * repository; its two LiveData fields start null and are filled on the first showing of the
 * chapter scores and of the mock test scores.
 */
package scores;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import storage.QuizRepository;

public class TopScoresViewModel extends AndroidViewModel {

    public QuizRepository repository;
    /**
     * The repository's top scores, taken on the first showing of each kind.
     */
    public LiveData<List<QuizTopLevelDetails>> topScores;
    public LiveData<List<QuizTopLevelDetails>> mockTopScores;

    public TopScoresViewModel(@NonNull Application application) {
        super(application);
        // Each view model builds its own repository, and so its own executor thread, while the dao
        // comes from the shared database instance.
        repository = new QuizRepository(application);
    }
}
