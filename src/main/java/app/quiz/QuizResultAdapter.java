/*
 * Shows each quiz question after the quiz, with its choices colored against the user's answers.
 * questions and selectedAnswers run in parallel: the entry of selectedAnswers at a position holds
 * the index of the picked choice, or null when that question was left unanswered. Creating a
 * holder resolves seven child views from the result layout and fails with the name of the first
 * one missing. Binding resets every shown choice, then marks the picked choice and the correct
 * one.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.util.List;

import animation.ItemAnimations;
import bindings.QuizResultBinding;
import util.ViewBindingHelper;

public class QuizResultAdapter extends RecyclerView.Adapter {
    /**
     * Questions in quiz order; each row's choices and answer come from the entry at that position.
     */
    public List<McqQuestion> questions;
    /**
     * Must have at least as many entries as questions, because binding indexes it by row position.
     */
    public Integer[] selectedAnswers;

    public QuizResultAdapter(List<McqQuestion> questions, Integer[] selectedAnswers) {
        this.questions = questions;
        this.selectedAnswers = selectedAnswers;
    }

    @Override
    public QuizResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent only for inflating; this adapter keeps no context
        // field.
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_quiz_result, parent, false);

        // Remember which view is being looked up so a missing one can be reported
        int missingId = R.id.radio_a_quiz_result;
        // missingId moves ahead before each lookup, so the exception below names the view that was
        // absent.
        RadioButton radioA = (RadioButton) ViewBindingHelper.findChildViewById(view, R.id.radio_a_quiz_result);
        if (radioA != null) {
            missingId = R.id.radio_b_quiz_result;
            RadioButton radioB = (RadioButton) ViewBindingHelper.findChildViewById(view, R.id.radio_b_quiz_result);
            if (radioB != null) {
                missingId = R.id.radio_c_quiz_result;
                RadioButton radioC = (RadioButton) ViewBindingHelper.findChildViewById(view, R.id.radio_c_quiz_result);
                if (radioC != null) {
                    missingId = R.id.radio_d_quiz_result;
                    RadioButton radioD = (RadioButton) ViewBindingHelper.findChildViewById(view, R.id.radio_d_quiz_result);
                    if (radioD != null) {
                        missingId = R.id.radio_group_quiz_result;
                        RadioGroup radioGroup = (RadioGroup) ViewBindingHelper.findChildViewById(view, R.id.radio_group_quiz_result);
                        if (radioGroup != null) {
                            missingId = R.id.tvQuizQuestion;
                            TextView questionText = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuizQuestion);
                            if (questionText != null) {
                                missingId = R.id.tvQuizQuestionCounter;
                                TextView questionCounter = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuizQuestionCounter);
                                if (questionCounter != null) {
                                    // Built only after all seven views are found.
                                    QuizResultBinding binding = new QuizResultBinding((CardView) view, radioA, radioB, radioC, radioD, radioGroup, questionText, questionCounter);
                                    return new QuizResultViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Works through the question's choices by index, so the radio group must hold at least as many
     * radio buttons as there are choices, in display order.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QuizResultViewHolder quizResultViewHolder = (QuizResultViewHolder) holder;

        // Animates the row's counter view on each bind, using the row position.
        ItemAnimations.animate(position, 1, (TextView) quizResultViewHolder.binding.tvQuizQuestionCounter);
        ((TextView) quizResultViewHolder.binding.tvQuizQuestion).setText(questions.get(position).getQuestionText());

        // Each shown choice is first reset to the regular background and black text, because the
        // holder may still carry colors from another row.
        for (int index = 0; index < questions.get(position).getChoices().size(); index++) {
            ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setVisibility(View.VISIBLE);
            ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setText((CharSequence) questions.get(position).getChoices().get(index));
            ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setTextColor(Color.BLACK);
            // The picked choice gets radio_flat_selected when its text equals the answer, and
            // otherwise radio_flat_wrong with white text; correctness compares the displayed text
            // with getAnswer(), not indices.
            if (selectedAnswers[position] != null) {
                if (index == selectedAnswers[position]) {
                    if (((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).getText().toString().equals(questions.get(position).getAnswer())) {
                        ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_selected);
                    } else {
                        ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_wrong);
                        ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setTextColor(Color.WHITE);
                    }
                } else {
                    // For an answered question the correct choice is also marked selected, so a
                    // wrong pick appears beside the right one: picking index 2 when choice 0 is
                    // correct marks 2 wrong and 0 selected.
                    if (((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).getText().toString().equals(questions.get(position).getAnswer())) {
                        ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }
            } else {
                // An unanswered question shows only its correct choice, on the neutral background
                // with white text.
                if (((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).getText().toString().equals(questions.get(position).getAnswer())) {
                    ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_neutral);
                    ((RadioButton) ((RadioGroup) quizResultViewHolder.binding.radioGroupQuizResult).getChildAt(index)).setTextColor(Color.WHITE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // One row per question; the length of selectedAnswers is not consulted here.
        return questions.size();
    }

    /**
     * Holds the binding only; unlike the details adapter, it registers no click listener.
     */
    public class QuizResultViewHolder extends RecyclerView.ViewHolder {
        public QuizResultBinding binding;

        public QuizResultViewHolder(QuizResultBinding binding) {
            super((CardView) binding.root);
            this.binding = binding;
        }
    }
}
