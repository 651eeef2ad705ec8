package scores;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import storage.QuizRepository;

public class TopScoresViewModel extends AndroidViewModel {

    public QuizRepository repository;

    public TopScoresViewModel(@NonNull Application application) {
        super(application);
        repository = new QuizRepository(application);
    }
}
