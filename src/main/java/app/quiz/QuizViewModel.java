package app.quiz;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p_2;

import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import security.CipherKeyProvider;

public class QuizViewModel extends AndroidViewModel {
    public Handler uiHandler;
    /**
     * Not created here. Loaders that add to it need it assigned first.
     */
    public List<McqQuestion> matchedQuestions;
    public p_2<Integer> countLiveData;
    public p_2<List<McqQuestion>> questionsLiveData;
    public p_2<List<McqQuestion>> allQuestionsLiveData;
    public QuizSummary summary;
    public List<McqQuestion> loadedQuestions;
    public int questionCount;
    public int selectedIndex;
    public int score;
    public Integer[] selectedAnswers;
    public boolean finished;

    public QuizViewModel(Application application) {
        super(application);

        // Handler() binds to the Looper of the constructing thread, and the loaders post their
        // results to it.
        uiHandler = new Handler();
        countLiveData = new p_2<>();
        summary = new QuizSummary();
        loadedQuestions = new ArrayList<>();
    }


    /**
     * Reads a serialized List of SealedObject from the named asset and unseals each with a DES
     * cipher and the provider's key. Any exception is printed and swallowed, leaving
     * loadedQuestions unchanged.
     */
    public static void loadEncryptedQuestions(QuizViewModel viewModel, String name) {
        Objects.requireNonNull(viewModel);
        try {
            InputStream in = viewModel.c.getAssets().open(name);
            ObjectInputStream oo = new ObjectInputStream(in);
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            List<SealedObject> so = (List<SealedObject>) oo.readObject();
            List<McqQuestion> mcqQuestions = new ArrayList<>();
            for (SealedObject each : so) {
                mcqQuestions.add((McqQuestion) each.getObject(desCipher));
            }

            // Assigned only after every object has unsealed, so a partly decoded list is never
            // published.
            viewModel.loadedQuestions = mcqQuestions;
            oo.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
