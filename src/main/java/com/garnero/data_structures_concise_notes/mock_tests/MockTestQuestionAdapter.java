/*
 * A RecyclerView adapter that lists one category's questions, each with a checkbox, and filters
 * them by search text. allQuestions is a copy taken at construction. displayedQuestions is the
 * caller's list, which the filter clears and refills in place. Binding renders the question HTML,
 * highlights the first match of the query and ticks checkboxes from the view model's shared
 * selection map. A checkbox click starts a thread that adds or removes the pick through the view
 * model. A tap on the question text goes to OptionsToggleListener. context is taken in
 * onCreateViewHolder and later read by binding and by that listener.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CategoryItemBinding;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.CountsUpdateTask;

import androidx.core.text.HtmlCompat;

import util.ContextChecker;
import util.ViewBindingHelper;

public class MockTestQuestionAdapter extends RecyclerView.Adapter<MockTestQuestionAdapter.QuestionViewHolder> implements Filterable {

    public List<McqQuestion> displayedQuestions;
    public List<McqQuestion> allQuestions;

    public CreateMockTestViewModel viewModel;
    public Map<String, CreateMockTestViewModel.SelectedQuestion> selectedQuestions;
    public boolean selectionLoaded;

    public int categoryId;

    public Context context;
    public String searchQuery;

    public MockTestQuestionAdapter(List<McqQuestion> questions, int categoryId,
                                   CreateMockTestViewModel viewModel) {
        // The caller's list is kept by reference, so publishResults changes it as well.
        // allQuestions keeps the unfiltered set for later filters.
        this.displayedQuestions = questions;
        this.allQuestions = new ArrayList<>(displayedQuestions);
        this.categoryId = categoryId;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return displayedQuestions.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        String questionStr = displayedQuestions.get(position).getQuestionText();
        // Read once: the filter's worker thread may set the field to null meanwhile.
        String searchQuery = this.searchQuery;

        if (searchQuery != null && searchQuery.length() > 0)
        {
            // Matching ignores case, but the highlighted text is cut from the original, so it
            // keeps its own case. For example, the query "tree" in "A Tree is" highlights "Tree".
            // A match inside a tag, such as "b" in "<b>", is skipped: the lookahead refuses a
            // match that a '>' follows before any '<'.
            Matcher match = Pattern.compile(Pattern.quote(searchQuery) + "(?![^<]*>)",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(questionStr);
            // startPos is -1 when there is no match, and in that case endPos is never used.
            int startPos = match.find() ? match.start() : -1;
            int endPos = startPos + searchQuery.length();

            if(startPos != -1)
            {
                // wrap the first match in a highlight colour, at the place where it was found
                String substring = questionStr.substring(startPos, endPos);
                // The font tag is written into the HTML string and turned into colour by
                // HtmlCompat.fromHtml below.
                questionStr = questionStr.substring(0, startPos)
                        + "<font color='#FFEB3B'>" + substring + "</font>" + questionStr.substring(endPos);
            }
        }

        ((TextView) holder.binding.counter).setText((position + 1) + ")");
        ((TextView) holder.binding.tvMockTestQuestion).setText(HtmlCompat.fromHtml(questionStr, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Adopts the view model's map once, the first time this category has any pick. The map is
        // shared, not copied, so later changes show on later binds.
        if (!selectionLoaded && viewModel.hasSelectionsInCategory(categoryId)) {
            selectionLoaded = true;
            //local selectedQuestions should be populated only when there are any selected questions
            //in the current category
            selectedQuestions = viewModel.selectedQuestions;
        }

        if (selectionLoaded) {
            // The checkbox is only set while the map has entries. The lookup key is built the same
            // way as in addSelection.
            if (selectedQuestions != null && selectedQuestions.size() > 0) {
                if (selectedQuestions.containsKey(categoryId + "_" + displayedQuestions.get(position).getId())) {
                    ((CheckBox) holder.binding.checkBox).setChecked(true);
                } else {
                    ((CheckBox) holder.binding.checkBox).setChecked(false);
                }
            }
        }

        // Each bind resets the arrow and hides the options, so a recycled holder never shows
        // another row's expanded options.
        Drawable drawable = context.getDrawable(R.drawable.ic_arrow_drop_down);
        ((TextView) holder.binding.tvMockTestQuestion).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        ((TextView) holder.binding.tvQuestionOptions).setText("");
        ((TextView) holder.binding.tvQuestionOptions).setVisibility(View.GONE);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_create_mock_test_questions,
                parent,
                false);

        // missingId moves to the next ID after each lookup succeeds, so the exception names the
        // first view that is absent. For example, if checkBox and counter are found but the
        // question view is not, it names tvMockTestQuestion.
        int missingId = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindingHelper.findChildViewById(view, R.id.checkBox);
        if (checkBox != null) {
            missingId = R.id.counter;
            TextView counter = (TextView) ViewBindingHelper.findChildViewById(view, R.id.counter);
            if (counter != null) {
                missingId = R.id.tvMockTestQuestion;
                TextView questionView = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvMockTestQuestion);
                if (questionView != null) {
                    missingId = R.id.tvQuestionOptions;
                    TextView optionsView = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuestionOptions);
                    if (optionsView != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        QuestionViewHolder holder = new QuestionViewHolder(
                                new CategoryItemBinding(layout, checkBox, counter, questionView, optionsView));
                        return holder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread.
     * searchQuery is therefore written off the main thread and read in onBindViewHolder.
     */
    public Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();

            // An empty query restores every question and clears the highlight.
            if (constraint.toString().isEmpty())
            {
                filteredList.addAll(allQuestions);
                searchQuery = null;
            }
            else {

                // searchQuery keeps the untrimmed text for highlighting. Matching uses the
                // trimmed, lowercased form against the text rendered by HtmlCompat, not the raw
                // markup.
                searchQuery = constraint.toString();
                // For " Tree ", the highlight searches for " Tree " while matching uses "tree".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (McqQuestion question : allQuestions) {
                    // Matching runs on the rendered text, so markup such as "<b>" cannot stop a
                    // match or create a false one.
                    if (HtmlCompat.fromHtml(question.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                            .toLowerCase().contains(filterPattern)) {
                        filteredList.add(question);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The list is changed in place because it is the same object that getItemCount and the
            // click handlers read.
            displayedQuestions.clear();
            displayedQuestions.addAll((List) results.values);

            // refresh the displayed list
            notifyDataSetChanged();
        }
    };

    /**
     * Serves as the checkbox's click listener and gives the question text its own
     * OptionsToggleListener.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public CategoryItemBinding binding;

        public QuestionViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ((CheckBox) this.binding.checkBox).setOnClickListener(this);
            ((TextView) this.binding.tvMockTestQuestion).setOnClickListener(new OptionsToggleListener(this, MockTestQuestionAdapter.this,
                    binding));
        }

        @Override
        public void onClick(final View view) {
            // when the check fails, the checkbox toggle is undone
            if(!ContextChecker.check(context))
            {
                // The cast holds because this listener is only set on the checkbox.
                CheckBox box = (CheckBox) view;
                box.setChecked(!box.isChecked());
                return;
            }
            // Selection changes run on a new thread. The question is read at click time, so a
            // filter that changes the list before the thread runs cannot shift it.
            final int clickedQuestionId = displayedQuestions.get(getAdapterPosition()).getId();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // isChecked already reflects the toggle made by this click.
                    if (((CheckBox) view).isChecked()) {
                        viewModel.addSelection(categoryId, clickedQuestionId);
                    } else {
                        CreateMockTestViewModel model = viewModel;
                        int category = categoryId;
                        int questionId = clickedQuestionId;
                        // The removal path drops the key and lowers the category count by one. It
                        // then posts a CountsUpdateTask so the published values are set on the
                        // Handler's thread.
                        model.selectedQuestions.remove(category + "_" + questionId);
                        model.countsByCategory.merge(category, -1, Integer::sum);
                        model.handler.post(new CountsUpdateTask(model));
                    }
                }
            }).start();
        }
    }
}
