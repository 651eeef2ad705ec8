/*
 * A click listener on a question's text that shows or hides its options below it. When the options
 * are visible it puts back the down arrow, clears the text and hides it. Otherwise it shows the up
 * arrow and builds the options text from the question at the holder's current adapter position. It
 * reads the adapter's context and displayedQuestions, both set up by the adapter.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import bindings.CategoryItemBinding;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import androidx.core.text.HtmlCompat;

public class OptionsToggleListener implements View.OnClickListener {

    public final MockTestQuestionAdapter.QuestionViewHolder holder;
    public final CategoryItemBinding binding;
    private final MockTestQuestionAdapter adapter;

    public OptionsToggleListener(MockTestQuestionAdapter.QuestionViewHolder holder,
                                 MockTestQuestionAdapter adapter,
                                 CategoryItemBinding binding) {
        this.holder = holder;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Drawable drawable;

        if (((TextView) binding.tvQuestionOptions).getVisibility() == View.VISIBLE) {
            drawable = adapter.context.getDrawable(R.drawable.ic_arrow_drop_down);
            ((TextView) binding.tvMockTestQuestion)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ((TextView) binding.tvQuestionOptions).setText("");
            ((TextView) binding.tvQuestionOptions).setVisibility(View.GONE);
        } else {

            drawable = adapter.context.getDrawable(R.drawable.ic_arrow_drop_up);
            ((TextView) binding.tvMockTestQuestion)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ((TextView) binding.tvQuestionOptions).setVisibility(View.VISIBLE);

            // The position is read at click time, so it follows the list as the filter has left
            // it.
            McqQuestion question = adapter.displayedQuestions.get(holder.getAdapterPosition());

            // one line per option, labelled (A), (B), ...
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < question.getOptions().size(); i++) {
                // (char)(i + 65) gives 'A' for i = 0. "%-8s" pads the label to eight characters,
                // and %n adds a line break. For i = 1 and "<b>BST</b>", the line is "(B)" followed
                // by five spaces and "BST". %s takes the Spanned's plain text, so the HTML styling
                // is dropped.
                builder.append(String.format("%-8s%s%n",
                        new StringBuilder("(").append((char) (i + 65)).append(") ").toString(),
                        HtmlCompat.fromHtml(question.getOptions().get(i), HtmlCompat.FROM_HTML_MODE_COMPACT)));
            }
            ((TextView) holder.binding.tvQuestionOptions).setText(builder.toString());
        }
    }
}
