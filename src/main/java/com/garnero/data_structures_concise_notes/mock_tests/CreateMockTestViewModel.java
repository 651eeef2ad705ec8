/*
 * Keeps the questions picked for a mock test and their count per category. The picks live in a
 * concurrent map keyed as "categoryId_questionId", and a second map holds how many picks each
 * category has. addSelection can run on the adapter's click threads: it changes both maps under
 * the view model's lock, then posts to the Handler so that LiveData is only set on the Handler's
 * thread. hasSelectionsInCategory answers by scanning key prefixes. The constructor also builds
 * three repositories from the Application.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.mcqs.adapter.CategoryItem;

import entity.MockTestQuestion;
import model.MockTest;

import repository.MockTestRepository;
import repository.MockTestRepository2;
import storage.QuizRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CreateMockTestViewModel extends AndroidViewModel {

    public MutableLiveData<Integer> selectedTotal;
    public Map<Integer, Integer> countsByCategory;

    public int editedMockTestId;
    public boolean isLoaded;
    public boolean hasLoaded;

    public LiveData<Integer> categoryCount;
    public LiveData<Integer> selectedCount;
    public LiveData<List<MockTestQuestion>> mockQuestions;
    public LiveData<List<MockTest>> mockTests;
    public MutableLiveData<Map<Integer, Integer>> countsLiveData;
    public MutableLiveData<Integer> loadingVisibility;

    public QuizRepository quizRepository;
    public MockTestRepository2 mockTestRepository2;
    public MockTestRepository mockTestRepository;

    public String editedMockTestTitle;
    public String editTitle;

    public List<TopicScore> items;

    public Map<String, SelectedQuestion> selectedQuestions;

    public Handler handler;

    public CreateMockTestViewModel(Application application) {
        super(application);
        // Loading starts hidden, as View.GONE.
        loadingVisibility = new MutableLiveData<>();
        loadingVisibility.setValue(View.GONE);

        quizRepository = new QuizRepository(application);
        mockTestRepository2 = new MockTestRepository2(application);
        mockTestRepository = new MockTestRepository(application);

        // The adapter's worker threads write both maps while the main thread reads them.
        selectedQuestions = new ConcurrentHashMap<>();

        selectedTotal = new MutableLiveData<>();
        countsByCategory = new ConcurrentHashMap<>();
        items = new ArrayList<>();

        // Each known category starts at 0, so the published map has an entry for every category
        // before anything is picked.
        for(CategoryItem item : CategoryItem.getCategories())
            countsByCategory.put(item.number, 0);

        // The LiveData holds the same map instance that addSelection changes, so each later
        // setValue republishes that one map.
        countsLiveData = new MutableLiveData<>(countsByCategory);
        // A Handler built without a Looper binds to the Looper of the thread that constructs the
        // view model, and the Runnables posted from addSelection run there.
        handler = new Handler();
    }


    /**
     * Quiz settings' name for hasLoaded: true when the selection is a quick random test.
     */
    public boolean getIsQuickRandomTest() { return hasLoaded; }

    /**
     * Quiz settings' name for loadingVisibility.
     */
    public MutableLiveData<Integer> getInt_mutableLiveData() { return loadingVisibility; }

    /**
     * Synchronized so that two threads adding the same question cannot both pass the containsKey
     * check and count it twice. A duplicate returns with nothing changed. For example, category 3
     * and question 17 give the key "3_17".
     */
    public synchronized void addSelection(int categoryId, int questionId) {

        if (selectedQuestions.containsKey(categoryId + "_" + questionId))
            return;

        selectedQuestions.put(categoryId + "_" + questionId, new SelectedQuestion(categoryId, questionId));

        // merge stores 1 for a category with no entry and adds 1 to an existing count.
        countsByCategory.merge(categoryId, 1, Integer::sum);

        // LiveData.setValue must run on the main thread, and this method runs on worker threads,
        // so the update is posted instead.
        handler.post(new Runnable() {
            @Override
            public void run() {
                countsLiveData.setValue(countsByCategory);
                selectedTotal.setValue(selectedQuestions.size());
            }
        });
    }

    public static class SelectedQuestion {
        public int categoryId;
        public int questionId;

        public SelectedQuestion(int categoryId, int questionId) {
            this.categoryId = categoryId;
            this.questionId = questionId;
        }
    }

    public static class TopicScore {
        public String name;
        public int count;
        public double score;

        public TopicScore(String name, int count, double score) {
            this.name = name;
            this.count = count;
            this.score = score;
        }
    }

    /**
     * Returns true if any key's prefix before its first '_' equals categoryId written as a string,
     * and false for an empty map. Comparing whole prefixes avoids partial matches: key "12_5" is
     * not counted for category 1.
     */
    public boolean hasSelectionsInCategory(int categoryId) {

        boolean result = false;

        if(selectedQuestions.size() > 0)
        {
            Set<String> keys = selectedQuestions.keySet();

            for(String key : keys)
            {
                String catId = key.substring(0, key.indexOf('_'));

                if(catId.equals(String.valueOf(categoryId)))
                    result = true;
            }
        }

        return result;
    }
}
