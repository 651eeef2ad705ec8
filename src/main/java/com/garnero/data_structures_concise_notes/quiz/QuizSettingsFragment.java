/*
 * Builds the screen shown before a quiz. It picks where the questions come from (a chapter,
 * favorites, a mock test or a quick random test) and loads them. It lets the user choose a count
 * or a numbered range, a timer, negative marking, difficulty and shuffling, and stores these in
 * the activity-scoped QuizViewModel's summary. onCreateView chooses the mode from the arguments
 * and fills the summary's category fields; onViewCreated decodes a chapter asset on the main
 * thread or starts a loader thread for the other modes, whose count controls are built by
 * setupQuestionCountSpinner only once a watched progress value turns GONE. updateRangeSelection, a
 * static method given the fragment, validates a range and sets selectedCount, as
 * populateCountOptions does for a plain count; confirmation then cuts, shuffles and limits the
 * list, publishes it in the quiz LiveData and navigates.
 */
package com.garnero.data_structures_concise_notes.quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.db.QuizDatabase;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;
import com.garnero.data_structures_concise_notes.mock_tests.CreateMockTestViewModel;

import databinding.FragmentQuizSettingsBinding;
import entity.MockTestQuestion;
import security.CipherKeyProvider;
import storage.QuizSummary;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.quiz.CategoryMcqLoader;
import app.quiz.FilteredMcqLoader;
import app.quiz.MockTestMcqLoader;
import app.quiz.QuizSettingsLeftSpinnerListener;
import app.quiz.QuizSettingsRightSpinnerListener;
import app.quiz.QuizViewModel;

/**
 * Mode flags, range state and the chosen count are public fields, so that code holding the
 * fragment, such as the static helpers at the end, can read and write them. The question lists and
 * the summary live in the view models instead.
 */
public class QuizSettingsFragment extends Fragment {

    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before onCreateView.
     */
    public FragmentQuizSettingsBinding binding;
    /**
     * Scoped to the activity, so it is the same instance other fragments of that activity get,
     * including the quiz screen navigated to afterwards.
     */
    public QuizViewModel quizViewModel;
    /**
     * Assigned only in the quick random test branch of onCreateView; in every other mode it stays
     * null.
     */
    public CreateMockTestViewModel mockTestViewModel;
    /**
     * Count written to the summary on confirmation. populateCountOptions sets it to the chosen
     * count; updateRangeSelection sets it to the range size, or to the total while the range is
     * invalid.
     */
    public int selectedCount;
    /**
     * True only while the range checkbox is ticked; setupQuestionCountSpinner clears it.
     */
    public boolean isRangeEnabled;
    /**
     * One-based, inclusive start and end of the range; the confirm step turns them into
     * subList(rangeFrom - 1, rangeTo).
     */
    public int rangeFrom;
    public int rangeTo;
    /**
     * Read only together with isRangeEnabled, so a true left over after unticking the range does
     * not block confirmation.
     */
    public boolean isRangeInvalid;
    public String rangeErrorMessage;
    /**
     * Mode flags. onViewCreated and the confirm handler test favorite, mock and quick in that
     * order, and with none set the screen runs in chapter mode.
     */
    public boolean isFavoriteQuiz;
    public boolean isMockTestQuiz;
    public boolean isQuickRandomTest;
    /**
     * Index of the first entry, preselected in both range spinners.
     */
    public static final int DEFAULT_POSITION = 0;

    public QuizSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, hides the range controls, works out the mode and gives the view model a
     * new summary. The summary's category id, name and chapter file name depend on the mode.
     * Nothing is loaded here; onViewCreated later uses the chapter file name to find the asset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentQuizSettingsBinding.inflate(inflater, container, false);

        // The range checkbox and its labels stay hidden unless setupQuestionCountSpinner finds
        // more than 20 questions.
        binding.checkBoxQuizRange.setVisibility(View.GONE);
        binding.textViewLabelTo.setVisibility(View.GONE);
        binding.spinnerMCQsTo.setVisibility(View.GONE);
        binding.textViewRangeError.setVisibility(View.GONE);
        binding.labelQuizRange.setVisibility(View.GONE);

        // The quick random test is recognised by the key's presence alone, and its flag is read
        // from CreateMockTestViewModel. The back button is enabled only in the other modes.
        if (getArguments() != null && getArguments().containsKey("is_quick_random_test")) {
            mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
            isQuickRandomTest = mockTestViewModel.getIsQuickRandomTest();
        } else {

            //get ActionBar
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            //Enable back button
            if (ab != null)
                ab.setDisplayHomeAsUpEnabled(true);
        }

        quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        // The view model outlives a quiz, so each quiz starts from a new summary.
        quizViewModel.summary = new QuizSummary();

        // The favorite key is checked first, so when both keys are present only the favorite flag
        // is read. A key holding false leaves chapter mode, which then expects category_id and the
        // other chapter arguments.
        if (getArguments() != null && getArguments().containsKey("is_quiz_for_favorite_mcqs"))
            isFavoriteQuiz = getArguments().getBoolean("is_quiz_for_favorite_mcqs");
        else if (getArguments() != null && getArguments().containsKey("is_quiz_for_mock_tests"))
            isMockTestQuiz = getArguments().getBoolean("is_quiz_for_mock_tests");

        // Missing chapter keys raise no error: Bundle.getInt yields 0 and getString null. With no
        // arguments at all, none of these branches run and the new summary keeps its initial
        // values.
        if (getArguments() != null && !isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest) {
            quizViewModel.getQuizSummary().setCategoryId(getArguments().getInt("category_id"));
            quizViewModel.getQuizSummary().setCategoryName(getArguments().getString("category_name"));
            quizViewModel.getQuizSummary().setMCQsChapterFileName(getArguments().getString("mcq_chapter_file_name"));
        } else if (getArguments() != null && isFavoriteQuiz) {
            // No chapter asset is read outside chapter mode, so this branch and the next two set
            // the file name to the text None.
            quizViewModel.getQuizSummary().setCategoryId(0);
            quizViewModel.getQuizSummary().setCategoryName("Favorite MCQs");
            quizViewModel.getQuizSummary().setMCQsChapterFileName("None");
        } else if (getArguments() != null && isMockTestQuiz) {
            // The mock test id is stored as the category id; onViewCreated passes it to
            // getMockQuestions to fetch that test's questions.
            quizViewModel.getQuizSummary().setCategoryId(getArguments().getInt("mock_test_id"));
            quizViewModel.getQuizSummary().setCategoryName(getArguments().getString("mock_test_title"));
            quizViewModel.getQuizSummary().setMCQsChapterFileName("None");
        } else if (getArguments() != null && isQuickRandomTest) {
            quizViewModel.getQuizSummary().setCategoryId(-2);
            quizViewModel.getQuizSummary().setCategoryName("Quick Random Test");
            quizViewModel.getQuizSummary().setMCQsChapterFileName("None");
        }

      return binding.getRoot();
    }

    /**
     * Loads the questions for the mode and wires up the controls. Chapter mode decodes its asset
     * at once and can size the count controls right away. The other modes start a background
     * loader and build those controls when the progress value turns GONE, so the confirm button,
     * disabled here, is enabled only after setupQuestionCountSpinner runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.tvMcqCategoryName.setText(quizViewModel.getQuizSummary().getCategoryName());
        binding.btnConfirmSettings.setEnabled(false);

        if (!isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest) {
            String chapterFileName = quizViewModel.getQuizSummary().getMCQsChapterFileName();

            if (quizViewModel.getMutableLiveData() != null)
                quizViewModel.setMutableLiveData(null);
            // A new holder for each load, so a list left in the activity-scoped view model by an
            // earlier quiz is not reused.
            quizViewModel.setMutableLiveData(new MutableLiveData<>());

            // Read the encrypted MCQs of the chapter from the assets
            try {
                // The asset holds one serialized List of SealedObject. ObjectInputStream rebuilds
                // it, then SealedObject.getObject decrypts and deserializes each element into an
                // McqQuestion, using the cipher set up for decryption.
                InputStream is = quizViewModel.getApplication().getAssets().open("mcqs_2/" + chapterFileName);
                ObjectInputStream ois = new ObjectInputStream(is);
                List<SealedObject> sealedObjects = (List<SealedObject>) ois.readObject();

                // The algorithm name and the key from CipherKeyProvider must match those used when
                // the objects were sealed, or getObject throws and control passes to the catch
                // below.
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

                ArrayList<McqQuestion> mcqList = new ArrayList<>();
                for (SealedObject sealedObject : sealedObjects)
                    mcqList.add((McqQuestion) sealedObject.getObject(cipher));

                // setValue must run on the main thread, which holds because onViewCreated is
                // called there. This list is what the count controls and the confirm step read in
                // chapter mode.
                quizViewModel.getMutableLiveData().setValue(mcqList);

                ois.close();
                is.close();

            } catch (Exception e) {
                // Any failure here, such as a missing asset, a wrong key or a class that does not
                // match, is only printed.
                e.printStackTrace();
            }

            // The total bounds every spinner built later: counts and range ends run up to it. A
            // chapter of 45 questions gives 45 here.
            quizViewModel.setTotalQuestions(quizViewModel.getMutableLiveData().getValue().size());
            // One slot per question, each starting as null, as Java fills a new Integer array.
            quizViewModel.setSelectedAnswers(new Integer[quizViewModel.getTotalQuestions()]);

        } else if (isFavoriteQuiz) {
            // The activity-scoped value may still be GONE from an earlier load, and LiveData hands
            // its latest value to a new observer. Setting VISIBLE first stops that stale GONE from
            // building the count controls at once.
            quizViewModel.getInt_mutableLiveData().setValue(View.VISIBLE);
            // Tied to the view lifecycle, so the observer is removed when the view is destroyed
            // and a recreated view does not stack a second one. GONE hides the progress bar and
            // then builds the count controls from the total current at that moment.
            quizViewModel.getInt_mutableLiveData().observe(getViewLifecycleOwner(), integer -> {

                setViewVisibility(this, integer);

                if (integer == View.GONE)
                    setupQuestionCountSpinner();
            });

            if (quizViewModel.getMutableLiveData() != null)
                quizViewModel.setMutableLiveData(null);
            quizViewModel.setMutableLiveData(new MutableLiveData<>());
            // Reset before the thread starts, so no earlier favorites remain. The confirm step
            // reads favorites through getFavoriteMcqList, not through the LiveData the other modes
            // use.
            quizViewModel.setFavoriteMcqList(new ArrayList<>());
            // The loader gets only the view model; this fragment follows its progress solely
            // through the watched visibility value.
            new Thread(new CategoryMcqLoader(quizViewModel)).start();

        } else if (isMockTestQuiz) {
            quizViewModel.getInt_mutableLiveData().setValue(View.VISIBLE);
            quizViewModel.getInt_mutableLiveData().observe(getViewLifecycleOwner(), integer -> {

                setViewVisibility(this, integer);

                if (integer == View.GONE)
                    setupQuestionCountSpinner();
            });

            Executors.newSingleThreadExecutor();
            // The DAO returns LiveData for the questions saved under the mock test id. The first
            // emission and each later change rebuild both maps and start another FilteredMcqLoader
            // thread.
            QuizDatabase.getInstance(getActivity().getApplication()).mockTestQuestionDao().
                    getMockQuestions(quizViewModel.getQuizSummary().getCategoryId()).observe(getViewLifecycleOwner(), mockQuestions -> {

                // Each emission starts from a new holder, so a list from an earlier emission is
                // not kept in it.
                quizViewModel.setMutableLiveData(null);
                quizViewModel.setMutableLiveData(new MutableLiveData<>());

                // The key joins the chapter number and the question id, the form FilteredMcqLoader
                // builds, so a question saved twice collapses into one entry.
                Map<String, Integer> categoryNameAndQuestionCount = new HashMap<>();
                // Example: saved pairs of chapter and question id (3, 12), (3, 12) and (5, 7) give
                // the keys 3_12 and 5_7, mapped to 12 and 7.
                for (MockTestQuestion item : mockQuestions)
                    categoryNameAndQuestionCount.put(item.categoryId + "_" + item.questionId, item.questionId);

                // This map keeps each chapter number once, however many questions carry it.
                Map<Integer, Integer> uniqueCategoryItemNames = new HashMap<>();
                // With the same input, the keys here are 3 and 5.
                for (MockTestQuestion item : mockQuestions)
                    uniqueCategoryItemNames.put(item.categoryId, item.categoryId);

                // A new empty list for each emission, passed to the loader together with both
                // maps.
                List<McqQuestion> favoriteList = new ArrayList<>();
                new Thread(new FilteredMcqLoader(quizViewModel, uniqueCategoryItemNames, categoryNameAndQuestionCount, favoriteList)).start();
            });

        } else if (isQuickRandomTest) {
            // Quick mode watches the progress value of the mock test view model, not the quiz one,
            // with the same reset to VISIBLE before observing.
            mockTestViewModel.getInt_mutableLiveData().setValue(View.VISIBLE);
            mockTestViewModel.getInt_mutableLiveData().observe(getViewLifecycleOwner(), integer -> {

                setViewVisibility(this, integer);

                if (integer == View.GONE)
                    setupQuestionCountSpinner();
            });


            if (quizViewModel.getMutableLiveData() != null)
                quizViewModel.setMutableLiveData(null);
            quizViewModel.setMutableLiveData(new MutableLiveData<>());

            List<McqQuestion> randomTestMcqList = new ArrayList<>();
            // The loader receives both view models and an empty list; as in the other thread
            // modes, the count controls wait for the progress value to turn GONE.
            new Thread(new MockTestMcqLoader(quizViewModel, mockTestViewModel, randomTestMcqList)).start();
        }


        // Ticking turns the count spinner into the range start and shows a second spinner for the
        // range end, each with its own listener class. Unticking hides the end spinner and
        // rebuilds the plain count controls, which also clears isRangeEnabled.
        binding.checkBoxQuizRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {
                    binding.textViewLabelFrom.setText("Range From");
                    binding.textViewLabelTo.setVisibility(View.VISIBLE);
                    binding.spinnerMCQsTo.setVisibility(View.VISIBLE);

                    isRangeEnabled = true;

                    // IntStream.range excludes its end, hence the + 1: with 50 questions the start
                    // spinner offers 1 to 50.
                    Integer[] questionNumbers = IntStream.range(1, quizViewModel.getTotalQuestions() + 1).boxed().toArray(Integer[]::new);
                    ArrayAdapter<Integer> rightSpinnerAdapter =
                            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, questionNumbers);
                    rightSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spinnerNumberOfMcqs.setAdapter(rightSpinnerAdapter);

                    binding.spinnerNumberOfMcqs.setSelection(DEFAULT_POSITION, false);
                    // The listener receives the same array the adapter shows, so a selected
                    // position maps back to its question number.
                    AdapterView.OnItemSelectedListener rightSpinnerListener = new QuizSettingsRightSpinnerListener(QuizSettingsFragment.this, questionNumbers);
                    binding.spinnerNumberOfMcqs.setOnItemSelectedListener(rightSpinnerListener);

                    // The end spinner starts at 10, the smallest range size updateRangeSelection
                    // accepts. With 50 questions it offers 10 to 50 (41 entries), and the two
                    // first entries, 1 and 10, form a range of exactly 10.
                    Integer[] timeOptions = IntStream.range(10, quizViewModel.getTotalQuestions() + 1).boxed().toArray(Integer[]::new);
                    ArrayAdapter<Integer> leftSpinnerAdapter =
                            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, timeOptions);
                    leftSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spinnerMCQsTo.setAdapter(leftSpinnerAdapter);

                    binding.spinnerMCQsTo.setSelection(DEFAULT_POSITION, false);
                    AdapterView.OnItemSelectedListener leftSpinnerListener = new QuizSettingsLeftSpinnerListener(QuizSettingsFragment.this, timeOptions);
                    binding.spinnerMCQsTo.setOnItemSelectedListener(leftSpinnerListener);

                } else {

                    // Back to the plain count view. setupQuestionCountSpinner reinstalls the count
                    // adapter and its own listener on the start spinner, replacing the range
                    // listener.
                    binding.textViewLabelFrom.setText("MCQs");
                    binding.textViewLabelTo.setVisibility(View.GONE);
                    binding.spinnerMCQsTo.setVisibility(View.GONE);
                    setupQuestionCountSpinner();
                }
            }
        });


        // Only chapter mode has its total ready at this point; the thread modes call this from
        // their progress observers.
        if (!isMockTestQuiz && !isQuickRandomTest && !isFavoriteQuiz)
            setupQuestionCountSpinner();


        // Negative marking choices, stored in the summary as the selected Double; the spinner
        // starts on the first entry, 0.0.
        Double[] negativeMarkingValues = new Double[]{0.0, -0.25, -0.50, -0.75, -1.0};
        ArrayAdapter<Double> negativeMarkingAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, negativeMarkingValues);
        negativeMarkingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerNegativeMarking.setAdapter(negativeMarkingAdapter);


        // Stored in the summary as the selected text.
        String[] difficultyValues = new String[]{"Easy", "Difficult"};
        ArrayAdapter<String> difficultyAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, difficultyValues);
        difficultyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerDifficulty.setAdapter(difficultyAdapter);


        binding.toggleButtonRandomMcqs.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Written as soon as the toggle changes; if it is never touched, the summary keeps
                // whatever the new QuizSummary holds.
                if (isChecked)
                    quizViewModel.getQuizSummary().setRandomQuestions(true);
                else
                    quizViewModel.getQuizSummary().setRandomQuestions(false);

            }
        });


        // Button to confirm all the quiz settings...

        binding.btnConfirmSettings.setOnClickListener(new View.OnClickListener() {
            // Either reports an invalid range and stops, or copies the settings into the summary
            // and asks for confirmation. Only the dialog's OK builds the question list and
            // navigates; Cancel leaves the screen as it was, apart from the summary fields already
            // written.
            @Override
            public void onClick(View v) {

                String message;
                AlertDialog.Builder alertDialogBuilder;
                AlertDialog alertDialog;

                // The error dialog has only OK, which closes it; the user must fix the range or
                // untick it before confirming.
                if (isRangeEnabled && isRangeInvalid) {

                    // Show ALERT in case of invalid range selection...

                    alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Invalid Quiz Range");
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                    alertDialogBuilder.setMessage(rangeErrorMessage);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                } else {

                    // Show Quiz Summary again in ALERT to confirm user choice...

                    if (!isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest)
                        quizViewModel.getQuizSummary().setQuizMode("default");
                    else if (isFavoriteQuiz)
                        quizViewModel.getQuizSummary().setQuizMode("favorite");
                    else if (isMockTestQuiz)
                        quizViewModel.getQuizSummary().setQuizMode("mock");
                    else if (isQuickRandomTest)
                        quizViewModel.getQuizSummary().setQuizMode("quick");

                    // The mode text just set picks the navigation target in the OK handler.
                    // selectedCount is the plain count, or the range size when a range is on.
                    quizViewModel.getQuizSummary().setQuestionsCount(selectedCount);
                    // spinnerMinutes holds Integer options from populateCountOptions or
                    // updateRangeSelection, so the cast unboxes an Integer; the next cast unboxes
                    // a Double in the same way.
                    quizViewModel.getQuizSummary().setQuizTimer((int) binding.spinnerMinutes.getSelectedItem());
                    quizViewModel.getQuizSummary().setNegativeMarking((double) binding.spinnerNegativeMarking.getSelectedItem());
                    quizViewModel.getQuizSummary().setDifficulty((String) binding.spinnerDifficulty.getSelectedItem());

                    // Values are read back from the summary, so the dialog shows exactly what was
                    // stored.
                    message = "Are you sure, you want to proceed with the following settings?" + "\n\n" +
                            "MCQs:\t\t\t\t\t\t\t\t" + quizViewModel.getQuizSummary().getQuestionsCount() + "\n" +
                            "Minutes:\t\t\t\t\t\t" + quizViewModel.getQuizSummary().getQuizTimer() + "\n" +
                            "Negative:\t\t\t\t\t\t" + quizViewModel.getQuizSummary().getNegativeMarking() + "\n" +
                            "Difficulty:\t\t\t\t\t\t" + quizViewModel.getQuizSummary().getDifficulty() + "\n" +
                            "Random MCQs:\t" + (quizViewModel.getQuizSummary().getRandomQuestions() ? "Yes" : "No") + "\n";

                    alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Confirm Settings:");
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Prepare the MCQs of the quiz: cut to the range, shuffle if wanted, limit to the count
                            if (!isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest) {
                                quizViewModel.setQuizMutableLiveData(new MutableLiveData<>());
                                List<McqQuestion> mcqList = new ArrayList<>();
                                mcqList = quizViewModel.getMutableLiveData().getValue();
                                // subList is a view of the source list, so it is copied before any
                                // shuffle touches it. Example: rangeFrom 11 and rangeTo 30 take
                                // indices 10 to 29, which are questions 11 to 30, 20 in all.
                                if (isRangeEnabled)
                                    mcqList = new ArrayList<>(mcqList.subList(rangeFrom - 1, rangeTo));
                                // Shuffling comes after the cut, so a range gives questions 11 to
                                // 30 in random order, not 20 questions drawn from the whole list.
                                // Without a range, the shuffle runs on the list taken from the
                                // LiveData itself.
                                if (quizViewModel.getQuizSummary().getRandomQuestions())
                                    Collections.shuffle(mcqList);
                                // Without a range, the first questionsCount items are kept; 45
                                // questions with 30 chosen keep 30, shuffled first if random is
                                // on. With a range, the whole cut list is used, and its size
                                // equals selectedCount when the range is valid.
                                if (!isRangeEnabled)
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList.stream()
                                            .limit(quizViewModel.getQuizSummary().getQuestionsCount()).collect(Collectors.toList()));
                                else
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList);
                            } else if (isFavoriteQuiz) {
                                quizViewModel.setQuizMutableLiveData(new MutableLiveData<>());
                                List<McqQuestion> mcqList = new ArrayList<>();
                                // Favorite mode reads getFavoriteMcqList; the steps after it are
                                // the same as in the other modes.
                                mcqList = quizViewModel.getFavoriteMcqList();
                                if (isRangeEnabled)
                                    mcqList = new ArrayList<>(mcqList.subList(rangeFrom - 1, rangeTo));
                                if (quizViewModel.getQuizSummary().getRandomQuestions())
                                    Collections.shuffle(mcqList);
                                if (!isRangeEnabled)
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList.stream()
                                            .limit(quizViewModel.getQuizSummary().getQuestionsCount()).collect(Collectors.toList()));
                                else
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList);
                            } else if (isMockTestQuiz) {
                                quizViewModel.setQuizMutableLiveData(new MutableLiveData<>());
                                List<McqQuestion> mcqList = new ArrayList<>();
                                // Mock and quick modes read the LiveData reset in onViewCreated,
                                // so they use whatever list their loader left there.
                                mcqList = quizViewModel.getMutableLiveData().getValue();
                                if (isRangeEnabled)
                                    mcqList = new ArrayList<>(mcqList.subList(rangeFrom - 1, rangeTo));
                                if (quizViewModel.getQuizSummary().getRandomQuestions())
                                    Collections.shuffle(mcqList);
                                if (!isRangeEnabled)
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList.stream()
                                            .limit(quizViewModel.getQuizSummary().getQuestionsCount()).collect(Collectors.toList()));
                                else
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList);
                            } else if (isQuickRandomTest) {
                                quizViewModel.setQuizMutableLiveData(new MutableLiveData<>());
                                List<McqQuestion> mcqList = new ArrayList<>();
                                mcqList = quizViewModel.getMutableLiveData().getValue();
                                if (isRangeEnabled)
                                    mcqList = new ArrayList<>(mcqList.subList(rangeFrom - 1, rangeTo));
                                if (quizViewModel.getQuizSummary().getRandomQuestions())
                                    Collections.shuffle(mcqList);
                                if (!isRangeEnabled)
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList.stream()
                                            .limit(quizViewModel.getQuizSummary().getQuestionsCount()).collect(Collectors.toList()));
                                else
                                    quizViewModel.getQuizMutableLiveData().setValue(mcqList);
                            }

                            // Chapter mode uses the graph action. The other modes go straight to
                            // the quiz and pop the back stack to mcqsFragment or
                            // mockTestsDashboardFragment, which stay because inclusive is false,
                            // so Back from the quiz returns there rather than to this screen.
                            if (quizViewModel.getQuizSummary().getQuizMode().equals("default"))
                                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_quizSettingsFragment_to_quizFragment);
                            else if (quizViewModel.getQuizSummary().getQuizMode().equals("favorite"))
                                Navigation.findNavController(binding.getRoot()).navigate(R.id.quizFragment, null,
                                        new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, false).build());
                            else if (quizViewModel.getQuizSummary().getQuizMode().equals("mock"))
                                Navigation.findNavController(binding.getRoot()).navigate(R.id.quizFragment, null,
                                        new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());
                            else if (quizViewModel.getQuizSummary().getQuizMode().equals("quick"))
                                Navigation.findNavController(binding.getRoot()).navigate(R.id.quizFragment, null,
                                        new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());

                        }

                    });

                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                }

                // Both branches assign the builder, so exactly one dialog is created and shown
                // either way.
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });
    }

    /**
     * Puts the screen into plain count mode: clears the range flag and the error text. With 20
     * questions or fewer it shows the total as fixed text; above that it offers a count spinner
     * from 20 up to the total, plus the range checkbox. Enabling the confirm button at the end is
     * the first point where confirming is possible.
     */
    public final void setupQuestionCountSpinner() {
        isRangeEnabled = false;
        binding.textViewRangeError.setVisibility(View.GONE);

        // Example: 15 questions show 15 as text, and the minute options are built for all 15;
        // exactly 20 also takes this branch.
        if (quizViewModel.getTotalQuestions() <= 20) {

            binding.textViewLabelFrom.setVisibility(View.GONE);
            binding.spinnerNumberOfMcqs.setVisibility(View.GONE);

            binding.tvTotalMcqs.setText(String.valueOf(quizViewModel.getTotalQuestions()));
            populateCountOptions(quizViewModel.getTotalQuestions());

        } else {

            binding.tvTotalMcqs.setVisibility(View.GONE);
            binding.textView12.setVisibility(View.GONE);
            binding.labelQuizRange.setVisibility(View.VISIBLE);
            binding.checkBoxQuizRange.setVisibility(View.VISIBLE);

            // Example: 45 questions give 20 to 45, 26 entries; the last one, the full total, is
            // preselected.
            final Integer[] countOptions = IntStream.range(20, quizViewModel.getTotalQuestions() + 1).boxed().toArray(Integer[]::new);
            final ArrayAdapter<Integer> countAdapter =
                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countOptions);
            countAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerNumberOfMcqs.setAdapter(countAdapter);

            binding.spinnerNumberOfMcqs.setSelection(countOptions.length - 1);

            final AdapterView.OnItemSelectedListener spinnerItemSelectionListener =
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                            // Each choice resets selectedCount and the minute options to that
                            // count.
                            populateCountOptions(countOptions[position]);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    };
            binding.spinnerNumberOfMcqs.setOnItemSelectedListener(spinnerItemSelectionListener);
        }

        binding.btnConfirmSettings.setEnabled(true);

    }

    /**
     * Sets selectedCount and fills spinnerMinutes with a quarter, a half, three quarters and all
     * of count, each cut to an int. Example: 30 gives 7, 15, 22 and 30; 3 gives 0, 1, 2 and 3, so
     * very small counts offer 0 first.
     */
    public final void populateCountOptions(final Integer count) {
        selectedCount = count;
        Integer[] options = {
                (int) (count * 0.25),
                (int) (count * 0.5),
                (int) (count * 0.75),
                count
        };
        final ArrayAdapter<Integer> minutesAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, options);
        minutesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerMinutes.setAdapter(minutesAdapter);
    }

    /**
     * The progress observers pass the LiveData value straight through, so VISIBLE shows the bar
     * and GONE hides it.
     */
    public static void setViewVisibility(QuizSettingsFragment quizSettingsFragment, Integer visibility) {
        quizSettingsFragment.binding.progressBar.setVisibility(visibility);
    }

    /**
     * Only one of the two numbers is used per call. With rightSpinnerSelection true, the first
     * number is the start and the end is read from spinnerMCQsTo; otherwise the start is read from
     * spinnerNumberOfMcqs and the second number is the end. It then validates the range, sets
     * isRangeInvalid, the error text and selectedCount, and rebuilds the minute options.
     */
    public static void updateRangeSelection
            (QuizSettingsFragment quizSettingsFragment, Integer leftSpinnerSelectedQuestionNumber,
             Integer rightSpinnerSelectedQuestionNumber, boolean rightSpinnerSelection) {

        if (rightSpinnerSelection) {
            quizSettingsFragment.rangeFrom = leftSpinnerSelectedQuestionNumber;
            quizSettingsFragment.rangeTo = (Integer) quizSettingsFragment.binding.spinnerMCQsTo.getSelectedItem();
        } else {
            quizSettingsFragment.rangeFrom = (Integer) quizSettingsFragment.binding.spinnerNumberOfMcqs.getSelectedItem();
            quizSettingsFragment.rangeTo = rightSpinnerSelectedQuestionNumber;
        }

        // A start equal to the end falls into this branch as well.
        if (quizSettingsFragment.rangeFrom >= quizSettingsFragment.rangeTo) {

            // Little Error in case of invalid range selection...

            quizSettingsFragment.isRangeInvalid = true;
            quizSettingsFragment.rangeErrorMessage = "Please select a valid range!";

            quizSettingsFragment.binding.textViewRangeError.setVisibility(View.VISIBLE);
            quizSettingsFragment.binding.textViewRangeError.setText(quizSettingsFragment.rangeErrorMessage);

            // While the range is invalid, selectedCount and the minute options fall back to the
            // full total.
            quizSettingsFragment.selectedCount = quizSettingsFragment.quizViewModel.getTotalQuestions();

        } else if (quizSettingsFragment.rangeTo - quizSettingsFragment.rangeFrom + 1 < 10) {

            // Little Error in case of invalid range selection...

            quizSettingsFragment.isRangeInvalid = true;
            // The size counts both ends: 5 to 13 is 9 questions and fails; 5 to 14 is 10 and
            // passes.
            quizSettingsFragment.rangeErrorMessage = "Minimum range cannot be lower than 10!";

            quizSettingsFragment.binding.textViewRangeError.setVisibility(View.VISIBLE);
            quizSettingsFragment.binding.textViewRangeError.setText(quizSettingsFragment.rangeErrorMessage);

            quizSettingsFragment.selectedCount = quizSettingsFragment.quizViewModel.getTotalQuestions();

        } else {

            quizSettingsFragment.isRangeInvalid = false;
            quizSettingsFragment.binding.textViewRangeError.setVisibility(View.GONE);

            // Example: 11 to 30 gives 20.
            quizSettingsFragment.selectedCount = quizSettingsFragment.rangeTo - quizSettingsFragment.rangeFrom + 1;
        }

        // Same quarter steps as populateCountOptions: a count of 20 offers 5, 10, 15 and 20.
        Integer[] options2 = {
                (int) (quizSettingsFragment.selectedCount * 0.25),
                (int) (quizSettingsFragment.selectedCount * 0.5),
                (int) (quizSettingsFragment.selectedCount * 0.75),
                quizSettingsFragment.selectedCount
        };
        ArrayAdapter<Integer> adapter2 =
                new ArrayAdapter<>(quizSettingsFragment.getActivity(), android.R.layout.simple_spinner_item, options2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quizSettingsFragment.binding.spinnerMinutes.setAdapter(adapter2);

    }
}
