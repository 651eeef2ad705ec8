/*
 * Runs one timed multiple-choice quiz over the question list held by an activity-scoped
 * QuizViewModel, scoring each answer as soon as a choice is clicked and recording its choice
 * position in selectedAnswers. The question list is walked with currentIndex; skipped questions
 * are collected and, once the end is reached, the user may answer them in a second pass over a
 * copy of that list. A CountDownTimer runs beside the walk and, on expiry, forces the same
 * finishQuiz path that the Finish button uses. finishQuiz writes counts, score, percentage and
 * grade into the shared summary and then navigates to the summary screen. In "default" mode the
 * per-question favorite flags are also kept in SharedPreferences.
 */
package com.garnero.data_structures_concise_notes.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import app.quiz.QuizViewModel;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ContextChecker;

import databinding.QuizBinding;

public class QuizFragment extends Fragment {
    public QuizViewModel quizViewModel;
    public QuizBinding binding;
    /**
     * Active list walked by currentIndex; in the review pass its contents are replaced by the
     * skipped questions, while originalQuestions keeps the full order.
     */
    public List<McqQuestion> questions;
    public int currentIndex;
    /**
     * Grows only during the first pass; in the review pass one entry is removed per answer, so its
     * size is what the skipped counter shows.
     */
    public List<McqQuestion> skippedQuestions;
    /**
     * Set once the skip dialog has appeared, so the dialog appears at most once per quiz and
     * skipping no longer adds to skippedQuestions.
     */
    public boolean skipPromptShown;
    public boolean reviewingSkipped;
    public McqQuestion currentQuestion;
    public int answeredCount;
    /**
     * Once true, the next Next press ends the quiz instead of showing a question.
     */
    public boolean quizFinished;

    public CountDownTimer countdownTimer;
    /**
     * Set by either answer to the skip dialog; it stops finishQuiz from recomputing remaining,
     * since currentIndex then no longer indexes the full list.
     */
    public boolean finalPhase;
    public ArrayList<McqQuestion> originalQuestions;
    /**
     * Lets finishQuiz keep the end time taken at expiry instead of overwriting it.
     */
    public boolean timedOut;


    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Times from SystemClock.elapsedRealtime used to drop a second press of Next or Skip within
     * 800 ms.
     */
    public long lastNextClickTime = 0;
    public long lastSubmitClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the shared QuizViewModel from the Activity scope
        quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        // The view model outlives one quiz, so each quiz starts its counts from zero
        quizViewModel.correctCount = 0;
        quizViewModel.wrongCount = 0;

        // SHARED PREFERENCES
        if (quizViewModel.summary.mode.equals("default")){
            // prefs is only created in "default" mode, and every read or write of it below is
            // behind the same mode check.
            prefs = getActivity().getSharedPreferences(quizViewModel.summary.prefsName,  Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizBinding.inflate(inflater, container, false);
        return  binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Show attempted questions count
        binding.tvAttemptedQuestions.setText(answeredCount + " / " + quizViewModel.questionsData.getValue().size());
        if (!quizViewModel.summary.mode.equals("default")) {
            binding.ivFavorite.setVisibility(View.GONE);  // Hide it completely
        } else {
            binding.ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle the favorite state of the current question in shared prefs
                    if (prefs.getInt(String.valueOf(currentQuestion.getId()), 0) == 0) {
                        currentQuestion.setFavorite(1);
                        prefsEditor.putInt(String.valueOf(currentQuestion.getId()), currentQuestion.getFavorite());
                        int totalMcqs = prefs.getInt("total_mcqs_in_category", 0) + 1;
                        prefsEditor.putInt("total_mcqs_in_category", totalMcqs);
                        binding.ivFavorite.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        currentQuestion.setFavorite(0);
                        prefsEditor.putInt(String.valueOf(currentQuestion.getId()), currentQuestion.getFavorite());
                        int totalMcqs = prefs.getInt("total_mcqs_in_category", 0) - 1;
                        if (totalMcqs >= 0) {
                            prefsEditor.putInt("total_mcqs_in_category", totalMcqs);
                        }
                        binding.ivFavorite.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // apply writes both keys in one batch without blocking the click.
                    prefsEditor.apply();

                }
            });
        }
        // Disable Next initially
        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prevent double-click
                long now = SystemClock.elapsedRealtime();
                if (now - lastNextClickTime < 800) {
                    return; // ignore this second click
                }
                // Only the time of an accepted press is stored, so a burst of presses is measured
                // from the first one.
                lastNextClickTime = SystemClock.elapsedRealtime();

                showNextQuestion();
            }
        });
        // On selecting an answer
        View.OnClickListener answerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the review pass each answer shrinks the skipped list by one; only its size
                // matters, so removing the head entry is enough for the counter.
                if (skipPromptShown) {
                    skippedQuestions.remove(0);
                    binding.tvSkippedQuestions.setText(String.valueOf(skippedQuestions.size()));
                }
                // Answer selected ⇒ enable Next
                answeredCount++;
                binding.tvAttemptedQuestions.setText(answeredCount + " / " + quizViewModel.questionsData.getValue().size());
                binding.btnSkip.setEnabled(false);
                // Choices lock after the first click so a question can be scored only once;
                // showNextQuestion unlocks them.
                binding.radioA.setClickable(false);
                binding.radioB.setClickable(false);
                binding.radioC.setClickable(false);
                binding.radioD.setClickable(false);

                int selectedId = binding.radioGroup.getCheckedRadioButtonId();
                RadioButton answer = binding.rootLayout.findViewById(selectedId);
                // Correctness is judged by the choice text rather than its position, so shuffled
                // choices in difficult mode are still scored correctly.
                if (!answer.getText().toString().equals(currentQuestion.getAnswer())) {
                    quizViewModel.wrongCount++;
                } else {
                    quizViewModel.correctCount++;
                }
                answer.setBackgroundResource(R.drawable.radio_flat_neutral);
                answer.setTextColor(Color.WHITE);
                binding.btnNext.setEnabled(true);
                // The stored value is the clicked button's child position in radioGroup, which
                // after a shuffle is the position within the shuffled order.
                int idx = binding.radioGroup.indexOfChild(answer);
                if (!reviewingSkipped) {

                    quizViewModel.selectedAnswers[currentIndex] = idx;
                } else {
                    int pos = originalQuestions.indexOf(currentQuestion);
                    quizViewModel.selectedAnswers[pos] = idx;
                }
                // The index moves on as soon as the answer is scored, so the Next button then only
                // shows questions.get(currentIndex), and checkEndOfQuiz sees when the last one has
                // been answered.
                currentIndex++;
                checkEndOfQuiz();
            }
        };

        binding.radioA.setOnClickListener(answerClickListener);
        binding.radioB.setOnClickListener(answerClickListener);
        binding.radioC.setOnClickListener(answerClickListener);
        binding.radioD.setOnClickListener(answerClickListener);

        // Observe LiveData from ViewModel
        quizViewModel.questionsData.observe(getViewLifecycleOwner(), new Observer<List<McqQuestion>>() {
            @Override
            public void onChanged(List<McqQuestion> qs) {
                // Populate for your UI/logic
                questions = new ArrayList<>(qs);
                originalQuestions = new ArrayList<>(qs);
                skippedQuestions = new ArrayList<>();
                // Load current question into UI
                currentQuestion = questions.get(currentIndex);
                bindQuestion();
            }
        });
        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = SystemClock.elapsedRealtime();
                // Skip shares the 800 ms guard pattern with Next but keeps its own timestamp.
                if (now - lastSubmitClickTime < 800) return;
                lastSubmitClickTime = SystemClock.elapsedRealtime();
                if (!ContextChecker.isActive(getActivity())) return;
                // In the first pass a skip records the question; in the review pass it only moves
                // past it, so the question stays counted as skipped.
                if (!skipPromptShown) {
                    skippedQuestions.add(currentQuestion);
                    currentIndex = currentIndex + 1;
                    binding.tvSkippedQuestions.setText(String.valueOf(skippedQuestions.size()));
                } else {
                    currentIndex = currentIndex + 1;
                }


                showNextQuestion();
            }
        });
        quizViewModel.summary.startTime = LocalDateTime.now();
        // Minutes converted to milliseconds; for example, 30 minutes gives 1,800,000 ms.
        long duration = quizViewModel.summary.durationMinutes * 1000 * 60;

        // The ring counts seconds: the duration is cast to int and then divided, so 1,800,000 ms
        // gives a max of 1800, and each tick sets progress to the whole seconds left.
        binding.progressBarCircle.setMax((int) duration / 1000);
        binding.progressBarCircle.setProgress((int) duration / 1000);
        countdownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours, then the minutes and seconds left after removing whole hours and minutes;
                // for example, 754,000 ms gives 0 hours, 12 minutes and 754 − 720 = 34 seconds,
                // shown as " 0:12:34" because %2d pads the hour with a space.
                String time =  String.format("%2d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        );
                binding.tvCountdownTimer.setText(time);
                binding.progressBarCircle.setProgress((int) (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                timedOut = true;
                quizViewModel.summary.endTime = LocalDateTime.now();
                // The dialog cannot be cancelled, so Ok, and with it finishQuiz, is the only way
                // out after expiry.
                AlertDialog.Builder finishDialog = new AlertDialog.Builder(getContext())
                        .setTitle("Quiz Finished!")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("Timeout!")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Show final summary/results
                                finishQuiz();
                            }
                        });
                finishDialog.create().show();
            }
        }.start();

    }

    public final void checkEndOfQuiz() {
        // The prompt branch needs the end of the list, no earlier prompt, and at least one skipped
        // question; otherwise reaching the end goes straight to the Finish state.
        if (currentIndex >= questions.size() && !skipPromptShown && skippedQuestions.size() > 0) {
            skipPromptShown = true;
            String msg = "You have skipped total " + skippedQuestions.size() +
                    " questions. Would you like to attempt those skipped questions before proceeding to finish the quiz?";
            AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity())
                    .setTitle("Skipped Questions")
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finalPhase = true;
                            reviewingSkipped = true;
                            // Replace 'questions' with skipped list
                            questions.clear();
                            questions.addAll(skippedQuestions);
                            // Reset index
                            currentIndex = 0;
                            // Load first question into UI
                            currentQuestion = questions.get(currentIndex);
                            // currentIndex is already 0 and below the list size, so
                            // showNextQuestion rebinds this first skipped question and re-enables
                            // Skip and the choices.
                            showNextQuestion();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finalPhase = true;
                            // Declining leaves the skipped questions unanswered and goes to the
                            // same Finish state as the branch below, with the choices locked.
                            binding.btnSkip.setEnabled(false);
                            binding.btnNext.setText("Finish");
                            binding.btnNext.setBackgroundColor(Color.RED);
                            binding.btnNext.setTextColor(Color.WHITE);
                            quizFinished = true;
                            binding.btnNext.setEnabled(true);
                            binding.radioA.setClickable(false);
                            binding.radioB.setClickable(false);
                            binding.radioC.setClickable(false);
                            binding.radioD.setClickable(false);
                        }
                    });
            dlg.create().show();
        } else if (currentIndex >= questions.size()) {
            binding.btnSkip.setEnabled(false);
            binding.btnNext.setText("Finish");
            binding.btnNext.setBackgroundColor(Color.RED);
            binding.btnNext.setTextColor(Color.WHITE);
            quizFinished = true;
            binding.btnNext.setEnabled(true);
            binding.radioA.setClickable(false);
            binding.radioB.setClickable(false);
            binding.radioC.setClickable(false);
            binding.radioD.setClickable(false);
        }
    }

    public final void bindQuestion() {
        // Old selection and answer highlight are cleared for every question except the very first
        // bind of the first pass, when the views are still fresh.
        if (currentIndex > 0 || skipPromptShown) {
            binding.radioGroup.clearCheck();
            binding.radioA.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioA.setTextColor(Color.BLACK);
            binding.radioB.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioB.setTextColor(Color.BLACK);
            binding.radioC.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioC.setTextColor(Color.BLACK);
            binding.radioD.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioD.setTextColor(Color.BLACK);
        }
        if (quizViewModel.summary.mode.equals("default")) {
            // Set initial icon state based on whether it's favorited
            if (prefs.getInt(String.valueOf(currentQuestion.getId()), 0) == 1) {
                binding.ivFavorite.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                binding.ivFavorite.setImageResource(R.drawable.ic_favorite_empty);
            }
        }
        binding.tvQuestion.setText(currentQuestion.getQuestionText());

        // randomize choice only for difficult mode
        if (quizViewModel.summary.difficulty.equalsIgnoreCase("difficult")) {
            // The shuffle reorders the question's own choice list, so the new order persists on
            // that object.
            Collections.shuffle(currentQuestion.getChoices());
        } else {
            currentQuestion.getChoices();
        }

        // Exactly four choices are expected, one per radio button in list order.
        binding.radioA.setText(currentQuestion.getChoices().get(0));
        binding.radioB.setText(currentQuestion.getChoices().get(1));
        binding.radioC.setText(currentQuestion.getChoices().get(2));
        binding.radioD.setText(currentQuestion.getChoices().get(3));
    }

    /**
     * Called from Next in the Finish state or from the timeout dialog; it fills the shared summary
     * before navigation, so the summary screen reads finished values.
     */
    public final void finishQuiz() {
        // Record the results and navigate to the summary
        if (!timedOut) {
            quizViewModel.summary.endTime = LocalDateTime.now();
        }
        quizViewModel.summary.attempted = quizViewModel.correctCount + quizViewModel.wrongCount;
        // Whatever is still in the skip list counts as skipped, which after a full review pass is
        // the questions skipped a second time.
        quizViewModel.summary.skipped = skippedQuestions.size();
        quizViewModel.summary.correct = quizViewModel.correctCount;
        quizViewModel.summary.wrong = quizViewModel.wrongCount;
        if (!finalPhase) {
            // In the first pass this is the questions never reached; for example, a timeout with
            // 20 questions and currentIndex 12 gives 8.
            quizViewModel.summary.remaining = questions.size() - currentIndex;
        }
        double wrongPenalty = 0.0;
        // Adds perQuestion once per wrong answer, so earned = correctCount + wrongCount ×
        // perQuestion; for example, 7 correct, 2 wrong and a perQuestion of −0.25 give 6.5.
        for (int j = 0; j < quizViewModel.wrongCount; j++) {
            wrongPenalty += quizViewModel.summary.perQuestion;
        }
        quizViewModel.summary.earned = quizViewModel.correctCount + wrongPenalty;
        // Earned score as a share of totalQuestions; for example, 6.5 of 10 gives 65.0, which
        // falls in the 60–80 band and gets grade "B".
        quizViewModel.summary.percentage = ((double) quizViewModel.summary.earned / quizViewModel.summary.totalQuestions)*100;
        if (quizViewModel.summary.percentage >= 90) {
            quizViewModel.summary.grade = "A+";
        } else if (quizViewModel.summary.percentage >= 80) {
            quizViewModel.summary.grade = "A";
        } else if (quizViewModel.summary.percentage >= 60) {
            quizViewModel.summary.grade = "B";
        } else if (quizViewModel.summary.percentage >= 50) {
            quizViewModel.summary.grade = "C";
        } else {
            quizViewModel.summary.grade = "F";
        }
        Bundle args = new Bundle();
        args.putBoolean("is_quiz_summary", true);
        // For mock and quick quizzes the back stack is popped back to the dashboard, keeping the
        // dashboard, before the summary is pushed; other modes use the direct action from this
        // fragment.
        if (quizViewModel.summary.mode.equals("mock") || quizViewModel.summary.mode.equals("quick")) {
            // Pop back to the mock tests dashboard and show the summary on top of it
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(R.id.mockTestsDashboardFragment, false)
                    .build();
            NavController navController = Navigation.findNavController(binding.rootLayout);
            navController.navigate(R.id.mcqsSummaryFragment, args, navOptions);
        } else {
            NavController navController = Navigation.findNavController(binding.rootLayout);
            navController.navigate(R.id.action_quizFragment_to_mcqsSummaryFragment, args);
        }

        ((MainActivity) getActivity()).maybeShowInterstitialAd();
    }

    /**
     * Counts questions shown since the last interstitial; it starts at 1 and is reset to 0 just
     * before its increment, so after a shown ad it reads 1 again.
     */
    public int adCounter = 1;

    /**
     * Shared step for Next and Skip; both have already advanced currentIndex, so this only decides
     * between showing questions.get(currentIndex), running the end-of-list check, or finishing.
     */
    public final void showNextQuestion() {
        if (!ContextChecker.isActive(getActivity())) return;
        if (!quizFinished) {
            // Show ads
            if (adCounter > 15) {
                if (SystemClock.elapsedRealtime() - MainActivity.lastInterstitialTime > MainActivity.interstitialIntervalMs) {
                    ((MainActivity) getActivity()).maybeShowInterstitialAd();
                    adCounter = 0;
                }
            } else {
                ((MainActivity) getActivity()).loadInterstitialAd();
            }
            adCounter++;

            binding.btnSkip.setEnabled(true);
            // Next stays disabled until a choice is clicked, and Skip and the choices are unlocked
            // for the new question.
            binding.btnNext.setEnabled(false);
            binding.radioA.setClickable(true);
            binding.radioB.setClickable(true);
            binding.radioC.setClickable(true);
            binding.radioD.setClickable(true);

            if (currentIndex >= questions.size()) {
                // handle skipped question logic or end quiz
                checkEndOfQuiz();
            } else {
                currentQuestion = questions.get(currentIndex);
                bindQuestion();
            }
        } else {
            // The timer is stopped before finishing so its onFinish cannot open the timeout dialog
            // after the quiz has ended.
            countdownTimer.cancel();
            finishQuiz(); // Final quiz logic
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Portrait is locked only while the quiz is in the foreground and is released to full
        // sensor on pause.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer writes to this view and its dialog navigates from it, so it stops with the
        // view; onViewCreated starts a new one when the view comes back.
        countdownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled again here as well as in onDestroyView; cancelling an already stopped
        // CountDownTimer has no effect.
        countdownTimer.cancel();
    }
}
