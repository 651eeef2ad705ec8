/*
 * Holds the state shared by the quiz screens and the loaders: the decrypted question pool, the
 * chosen questions, answer slots and counts, and a loading visibility value for the UI. Loaders
 * call loadEncryptedQuestions and post their results back through uiHandler. matchedQuestions,
 * questionsLiveData and questionsData start null and must be supplied through their setters before
 * any code that uses them runs.
 */
package app.quiz;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import security.CipherKeyProvider;
import storage.QuizRepository;
import storage.QuizSummary;

public class QuizViewModel extends AndroidViewModel {
    /**
     * Built in the constructor on the constructing thread's looper; the loaders post their
     * LiveData updates through it.
     */
    public Handler uiHandler;
    public List<McqQuestion> matchedQuestions;
    /**
     * CategoryMcqLoader and FilteredMcqLoader set it to View.GONE once loading ends.
     */
    public MutableLiveData<Integer> loadingVisibility;
    /**
     * The loaded pool of questions; the quiz list below is taken from it.
     */
    public MutableLiveData<List<McqQuestion>> questionsLiveData;
    /**
     * The questions of the quiz, in the order the quiz shows them.
     */
    public MutableLiveData<List<McqQuestion>> questionsData;
    public QuizSummary summary;
    /**
     * Replaced wholesale with one asset's questions by each loadEncryptedQuestions call.
     */
    public List<McqQuestion> loadedQuestions;
    public int questionCount;
    public int selectedIndex;
    public int correctCount;
    public int wrongCount;
    /**
     * One slot per quiz question, holding the picked choice index, or null when unanswered.
     */
    public Integer[] selectedAnswers;
    public boolean finished;
    public QuizRepository repository;

    public QuizViewModel(Application application) {
        super(application);

        uiHandler = new Handler();
        loadingVisibility = new MutableLiveData<>();
        summary = new QuizSummary();
        loadedQuestions = new ArrayList<>();
        repository = new QuizRepository(application);
    }

    public QuizSummary getQuizSummary() {
        return summary;
    }

    public MutableLiveData<List<McqQuestion>> getMutableLiveData() {
        return questionsLiveData;
    }

    public void setMutableLiveData(MutableLiveData<List<McqQuestion>> liveData) {
        questionsLiveData = liveData;
    }

    public MutableLiveData<List<McqQuestion>> getQuizMutableLiveData() {
        return questionsData;
    }

    public void setQuizMutableLiveData(MutableLiveData<List<McqQuestion>> liveData) {
        questionsData = liveData;
    }

    public MutableLiveData<Integer> getInt_mutableLiveData() {
        return loadingVisibility;
    }

    public int getTotalQuestions() {
        return questionCount;
    }

    public void setTotalQuestions(int totalQuestions) {
        questionCount = totalQuestions;
    }

    public void setSelectedAnswers(Integer[] answers) {
        selectedAnswers = answers;
    }

    public List<McqQuestion> getFavoriteMcqList() {
        return matchedQuestions;
    }

    public void setFavoriteMcqList(List<McqQuestion> favoriteMcqs) {
        matchedQuestions = favoriteMcqs;
    }


    /**
     * Reads the asset as a serialized List of SealedObject, unseals each item with a DES cipher
     * keyed by CipherKeyProvider, and assigns the new list only after every item has decrypted. On
     * any exception the stack trace is printed and loadedQuestions keeps the list it already had.
     */
    public static void loadEncryptedQuestions(QuizViewModel viewModel, String name) {
        Objects.requireNonNull(viewModel);
        try {
            InputStream in = viewModel.getApplication().getAssets().open(name);
            ObjectInputStream oo = new ObjectInputStream(in);
            Cipher desCipher = Cipher.getInstance("DES");
            // The cipher must be in decrypt mode with the matching key before any getObject call.
            desCipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            List<SealedObject> so = (List<SealedObject>) oo.readObject();
            List<McqQuestion> mcqQuestions = new ArrayList<>();
            for (SealedObject each : so) {
                mcqQuestions.add((McqQuestion) each.getObject(desCipher));
            }

            viewModel.loadedQuestions = mcqQuestions;
            oo.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
