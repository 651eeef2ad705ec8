/*
 * Runs one multiple-choice practice round. onCreateView reads a serialized list of sealed question
 * objects from an asset under mcqs_2/, decrypts each one with a DES cipher keyed by
 * CipherKeyProvider, shuffles them and shows the first. Tapping any of the four radio options
 * grades that question once, marks the right option, updates the counts and advances
 * questionIndex. The next button then either shows questions.get(questionIndex) through
 * showQuestion or, after the last question, calls navigateToSummary. Favorites are kept per
 * question id in a SharedPreferences file named after the chapter file, which both showQuestion
 * and the favorite button read.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import viewmodel.ActionBarViewModel;

import security.CipherKeyProvider;

import app.mcqs.adapter.CancelDialogListener;
import app.mcqs.adapter.ResetPracticeListener;

public class McqsPracticeFragment extends Fragment {

    public static final int ZERO_CODE = 0;
    /**
     * Index of the question to show on the next click; the choice listener increments it right
     * after grading, so it is already one ahead of the question on screen.
     */
    public int questionIndex;
    public List<McqQuestion> questions;
    public McqQuestion currentQuestion;

    public TextView counterText, scoreText, questionText;
    public Button nextButton, quitButton;
    public View rootView;
    public RadioGroup optionsGroup;
    public RadioButton radioA, radioB, radioC, radioD;
    public ImageView favoriteButtonImageView;

    public ActionBarViewModel viewModel;
    /**
     * answered stops a second grading of the same question; quizFinished becomes true once
     * questionIndex reaches questions.size(), and it turns the next button into the route to the
     * summary.
     */
    public boolean answered, quizFinished;
    public int correctCount;
    public int wrongCount;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Counts next-button clicks between interstitials: it starts at 1, is set to 0 when an ad is
     * requested, and is incremented on every click, so sixteen more clicks are needed before the
     * next time check.
     */
    public int adCounter = 1;
    public String mcqChapterFileName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mcqs_practice, container, false);

        //Changing the title in the actionBar
        if (getArguments() != null && getArguments().containsKey("category_name")){
            // viewModel is already set here because onCreate runs before onCreateView.
            viewModel.title.setValue(getArguments().getString("category_name"));
        }

        counterText = rootView.findViewById(R.id.tv_question_counter);
        scoreText = rootView.findViewById(R.id.tv_score);
        questionText = rootView.findViewById(R.id.tvQuestion);
        optionsGroup = rootView.findViewById(R.id.radio_group_mcqs);
        radioA = rootView.findViewById(R.id.radio_a);
        radioB = rootView.findViewById(R.id.radio_b);
        radioC = rootView.findViewById(R.id.radio_c);
        radioD = rootView.findViewById(R.id.radio_d);
        quitButton = rootView.findViewById(R.id.buttonQuit);
        // Quit stays disabled until the first next click, and it is disabled again when the last
        // question is graded.
        quitButton.setEnabled(false);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              resetPracticeSession();
            }
        });
        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing an ad once more than 15 next-button clicks have passed and enough time has elapsed
                if (adCounter > 15) {
                    long thisTime = SystemClock.elapsedRealtime();
                    // The ad is requested only if more than MainActivity.interstitialIntervalMs
                    // has passed since MainActivity.lastInterstitialTime; otherwise adCounter is
                    // not reset, so each later click checks the time again.
                    if ((thisTime - MainActivity.lastInterstitialTime) > MainActivity.interstitialIntervalMs) {
                        ((MainActivity) McqsPracticeFragment.this.getActivity()).maybeShowInterstitialAd();
                        adCounter = 0;
                    }
                } else {
                    ((MainActivity) McqsPracticeFragment.this.getActivity()).loadInterstitialAd();
                }
                adCounter++;

                if (!quizFinished) {
                    answered = false;
                    // Next stays disabled until the choice listener grades the new question.
                    nextButton.setEnabled(false);

                    //Enabling the radio buttons to be clicked again
                    radioA.setClickable(true);
                    radioB.setClickable(true);
                    radioC.setClickable(true);
                    radioD.setClickable(true);

                    // No increment is needed here, because the choice listener already moved
                    // questionIndex to this question.
                    currentQuestion = questions.get(questionIndex);
                    showQuestion();
                } else {
                    navigateToSummary();
                }

                // enabling quit button, it will be disable at the last question
                // when finish button is shown
                if (!quitButton.isEnabled()) {
                    quitButton.setEnabled(true);
                }

            }
        });

        ImageView shareView = rootView.findViewById(R.id.iv_share_mcqs_practice);

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) v.getContext()).shareMcq(currentQuestion);
            }
        });

        // One listener is shared by all four options, so grading works the same whatever the
        // option order after shuffling.
        View.OnClickListener choiceClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                // Both this flag and the non-clickable buttons make a question count only once
                // toward correctCount or wrongCount.
                if (!answered) {
                    answered = true;

                    //Disable the radio buttons after one of them is clicked
                    radioA.setClickable(false);
                    radioB.setClickable(false);
                    radioC.setClickable(false);
                    radioD.setClickable(false);

                    // Check selected choice is correct
                    int selectedId = optionsGroup.getCheckedRadioButtonId();
                    // Relies on the RadioGroup having checked the tapped button before this
                    // onClick runs, so the checked id is the option just chosen.
                    RadioButton selectedButton = rootView.findViewById(selectedId);
                    // Grading compares the displayed option text with getAnswer() exactly, so an
                    // answer string must match one option's text character for character.
                    if (!selectedButton.getText().toString().equals(currentQuestion.getAnswer())) {
                        //Wrong answer
                        selectedButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        selectedButton.setTextColor(Color.WHITE);
                        wrongCount++;
                    } else {
                        //Correct answer
                        correctCount++;
                        scoreText.setText("Score: " + correctCount);
                    }

                    // Show correct answer
                    RadioButton correctAnswer;
                    // The correct option is found by text again because shuffling changes which
                    // button holds it; if none of A to C match, radioD is highlighted.
                    if (radioA.getText().toString().equals(currentQuestion.getAnswer())) {
                        correctAnswer = radioA;

                    } else if (radioB.getText().toString().equals(currentQuestion.getAnswer())) {
                        correctAnswer = radioB;

                    } else if (radioC.getText().toString().equals(currentQuestion.getAnswer())) {
                        correctAnswer = radioC;

                    } else {
                        correctAnswer = radioD;
                    }
                    correctAnswer.setBackgroundResource(R.drawable.radio_flat_selected);

                    nextButton.setEnabled(true);

                    //Move next. If quiz finished, change text
                    questionIndex++;
                    // For example, with 10 questions, grading the tenth raises questionIndex to
                    // 10, which sets the Finish state.
                    if (questionIndex >= questions.size()) {
                        nextButton.setText("Finish");
                        nextButton.setTextColor(Color.WHITE);
                        nextButton.setBackgroundColor(Color.RED);
                        quizFinished = true;

                        //Disabling the quit button if the quiz is finished
                        quitButton.setEnabled(false);
                    }
                }
            }
        };

        radioA.setOnClickListener(choiceClickListener);
        radioB.setOnClickListener(choiceClickListener);
        radioC.setOnClickListener(choiceClickListener);
        radioD.setOnClickListener(choiceClickListener);

        //Favorite button
        favoriteButtonImageView = rootView.findViewById(R.id.iv_favorite_mcqs_practice);
        favoriteButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored value of 1 means the question is a favorite; an absent key or 0 means
                // it is not, so each tap toggles between the two.
                int fav_code = preferences.getInt(String.valueOf(currentQuestion.getId()), 0);
                if (fav_code == 0) {
                    currentQuestion.setFavoriteCode(1);
                    editor.putInt(String.valueOf(currentQuestion.getId()), currentQuestion.getFavoriteCode());

                    // The per-chapter favorite total is kept next to the per-question flags in the
                    // same preference file.
                    int totalSavedMcqsInCategory = preferences.getInt("total_mcqs_in_category", 0) + 1;
                    editor.putInt("total_mcqs_in_category", totalSavedMcqsInCategory);

                    favoriteButtonImageView.setImageResource(R.drawable.ic_favorite_filled);
                } else {
                    //Remove code
                    currentQuestion.setFavoriteCode(0);
                    editor.putInt(String.valueOf(currentQuestion.getId()), currentQuestion.getFavoriteCode());

                    int totalSavedMcqsInCategory = preferences.getInt("total_mcqs_in_category", 0) - 1;
                    // Keeps the total from being written below zero when it is already 0.
                    if (totalSavedMcqsInCategory >= 0) {
                        editor.putInt("total_mcqs_in_category", totalSavedMcqsInCategory);
                    }

                    favoriteButtonImageView.setImageResource(R.drawable.ic_favorite_empty);
                }
                // One apply commits both the flag and the total together, asynchronously.
                editor.apply();
            }
        });

        // Read questions from asset file
        questions = new ArrayList<>();


        if (getArguments() != null) {
            mcqChapterFileName = getArguments().getString("mcq_chapter_file_name");
            getArguments().getInt("category_id");
        } else {
            mcqChapterFileName = "";
        }

        String filePath = "mcqs_2/" + mcqChapterFileName;

        // Any failure while opening, deserializing or decrypting is only printed, and questions
        // then keeps the empty list created above.
        try {
            AssetManager am = getContext().getAssets();
            InputStream is = am.open(filePath);
            ObjectInputStream ois = new ObjectInputStream(is);
            // Unchecked cast, so the asset must hold a serialized List whose elements are
            // SealedObject.
            List<SealedObject> encryptedList = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            // The cipher is set up once in decrypt mode and reused for every element of the list.
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            List<McqQuestion> questionList = new ArrayList<>();

            for (SealedObject encryptedObj : encryptedList) {
                // getObject(cipher) decrypts the sealed bytes and deserializes them into a
                // McqQuestion.
                McqQuestion repoList = (McqQuestion) encryptedObj.getObject(cipher);
                questionList.add(repoList);
            }
            // questions is replaced only after every element has decrypted, so a failure partway
            // through leaves the empty list.
            questions = questionList;
            ois.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Get access to sharedPreferences and editor
        preferences = getActivity()
                .getSharedPreferences(mcqChapterFileName, Context.MODE_PRIVATE);
        // This editor field is shared with the favorite listener, which calls apply after each
        // toggle.
        editor = preferences.edit();

        //shuffle the question and answer options
        if (questions != null) {
            // The question order is reshuffled each time the view is created, and the first
            // question shown is the one at questionIndex.
            Collections.shuffle(questions);

            currentQuestion = questions.get(questionIndex);
            showQuestion();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle instate) {
        super.onCreate(instate);
        // The ViewModel is scoped to the activity, so the title written in onCreateView reaches
        // the activity's action bar.
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    //Show current question info
    public final void showQuestion(){
        // The counter is 1-based: index 0 of 10 questions shows "Question: 1/10".
        counterText.setText("Question: " + (questionIndex + 1) + "/" + questions.size());

        // The first question skips the reset because no option has been checked or recolored yet.
        if (questionIndex > 0) {
            optionsGroup.clearCheck();
            radioA.setBackgroundResource(R.drawable.radio_flat_regular);
            radioA.setTextColor(Color.BLACK);
            radioB.setBackgroundResource(R.drawable.radio_flat_regular);
            radioB.setTextColor(Color.BLACK);
            radioC.setBackgroundResource(R.drawable.radio_flat_regular);
            radioC.setTextColor(Color.BLACK);
            radioD.setBackgroundResource(R.drawable.radio_flat_regular);
            radioD.setTextColor(Color.BLACK);
        }

        // The key is the question id as a string, the same key the favorite button writes, so the
        // icon reflects what was stored earlier.
        int fav_code_check = preferences.getInt("" + currentQuestion.getId(), 0);
        if (fav_code_check == 1) {
            favoriteButtonImageView.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            favoriteButtonImageView.setImageResource(R.drawable.ic_favorite_empty);
        }

        questionText.setText(currentQuestion.getQuestionText());

        //Shuffling the options each time a question is shown (also at the first question)
        Collections.shuffle(currentQuestion.getOptions());

        // The options list is shuffled in place before these calls, and it must hold at least four
        // entries for get(0) to get(3).
        radioA.setText((CharSequence) currentQuestion.getOptions().get(0));
        radioB.setText((CharSequence) currentQuestion.getOptions().get(1));
        radioC.setText((CharSequence) currentQuestion.getOptions().get(2));
        radioD.setText((CharSequence) currentQuestion.getOptions().get(3));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen lets the orientation follow the sensor again; onResume locks it back
        // to portrait while the quiz is visible.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SharedPreferences getPrefs = getActivity()
                .getPreferences(Context.MODE_PRIVATE);
        Boolean isDialogShown = getPrefs.contains("dialog_shown");

        // The note appears only if the key already exists and its stored count is at most 2; each
        // showing adds 1, so a stored 0 lets it appear for three more visits.
        if (isDialogShown && getPrefs.getInt("dialog_shown", 3) <= 2) {
            //getting how many times the dialog was shown
            int numberOfTimesDialogShown = getPrefs.getInt("dialog_shown", 3) + 1;

            //setting new value to shared preference
            SharedPreferences.Editor editor = getPrefs.edit();
            editor.putInt("dialog_shown", numberOfTimesDialogShown);
            editor.apply();

            //showing alertDialog
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Random MCQs & Options");
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setMessage("Note: All of the MCQs and their appropriate options will be presented randomly!");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancelling simply closes the note; no state is changed.
                    dialogInterface.cancel();
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
        }
    }

    private void resetPracticeSession() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle("Quit!");
        alertBuilder.setIcon(R.mipmap.ic_launcher);
        alertBuilder.setMessage("Are you sure, you want to quit!");
        alertBuilder.setCancelable(false);
        // What YES and NO do is decided by these listener classes, which receive this fragment.
        alertBuilder.setPositiveButton("YES", new ResetPracticeListener(this));
        alertBuilder.setNegativeButton("NO", new CancelDialogListener(this));

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds the result bundle from the counts collected by the choice listener, then moves to the
     * summary screen.
     */
    public final void navigateToSummary(){
        //Creating Bundle object
        Bundle bundle = new Bundle();

        //Calculating the percentage of correct questions
        double correctPercentage = (double) correctCount / (double) questions.size();
        // The double casts avoid integer division: 7 correct out of 10 gives 0.7, then 70.0.
        correctPercentage = correctPercentage * 100.0;

        //Storing data into bundle
        bundle.putString("category_name", getArguments()
                .getString("category_name"));
        // Unanswered questions are not possible here, because this method runs only after every
        // question has been graded.
        bundle.putInt("total_questions", questions.size());
        bundle.putInt("correct_questions", correctCount);
        bundle.putInt("wrong_questions", wrongCount);
        bundle.putDouble("percentage", correctPercentage);

        // Navigation happens before the interstitial call, so the summary screen is already in
        // place behind any ad.
        Navigation.findNavController(rootView)
                .navigate(R.id.action_mcqsPracticeFragment_to_mcqsSummaryFragment,
                        bundle
                        , null);
        ((MainActivity) McqsPracticeFragment.this.getActivity()).maybeShowInterstitialAd();

    }
}
