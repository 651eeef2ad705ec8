/*
 * Shows solved MCQs as a searchable list in which each row has the question, its four choices with
 * the correct one highlighted, a favorite toggle and a share button. Favorites live in a
 * SharedPreferences file named after the category. In it, each question id maps to 0 or 1, and
 * total_mcqs_in_category keeps a running count that the toggle adjusts. The Filter narrows the
 * shown list from a snapshot of all questions and records the query. onBindViewHolder then wraps
 * the first match of that query in a colored font tag and renders the text as HTML.
 */
package app.mcqs.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import animation.ItemAnimations;
import androidx.core.text.HtmlCompat;

/**
 * RecyclerView adapter for displaying solved MCQ questions
 */
public class SolvedMcqsAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list passed to the constructor itself, not a copy: publishResults clears and refills it,
     * so the caller's list changes with every search.
     */
    public List<McqQuestion> questions;          // List of currently visible questions
    /**
     * Snapshot taken at construction; each search starts from it, so questions added to the
     * caller's list later are never found.
     */
    public List<McqQuestion> allQuestions;       // Complete list of all questions
    /**
     * Keys are question ids as strings with values 0 or 1, plus the total_mcqs_in_category count.
     */
    public SharedPreferences prefs;              // SharedPreferences for storing favorites
    /**
     * One editor shared by all rows; each favorite click writes through it and ends with apply.
     */
    public SharedPreferences.Editor prefsEditor; // Editor for modifying preferences
    /**
     * Written by performFiltering off the main thread and read in onBindViewHolder; null after an
     * empty search, which means no highlight.
     */
    public String query;                         // Current search query

    /**
     * Inner class, so each holder reaches the adapter's prefs, editor and current list.
     */
    public class SolvedMcqViewHolder extends RecyclerView.ViewHolder {
        // UI components for each MCQ item
        public TextView counterView;
        public TextView questionView;
        public ImageView favoriteView;
        public RadioButton option1View;
        public RadioButton option2View;
        public RadioButton option3View;
        public RadioButton option4View;

        public SolvedMcqViewHolder(View itemView) {
            super(itemView);
            
            // Initialize views
            counterView = (TextView) itemView.findViewById(R.id.text_view_solved_mcq_counter);
            questionView = (TextView) itemView.findViewById(R.id.tvQuestionSolvedMcqs);
            favoriteView = (ImageView) itemView.findViewById(R.id.iv_favorite_solved_mcqs);
            RadioGroup radioGroup = (RadioGroup) itemView.findViewById(R.id.radio_group_solved_mcqs);
            option1View = (RadioButton) itemView.findViewById(R.id.radio_a_solved_mcqs);
            option2View = (RadioButton) itemView.findViewById(R.id.radio_b_solved_mcqs);
            option3View = (RadioButton) itemView.findViewById(R.id.radio_c_solved_mcqs);
            option4View = (RadioButton) itemView.findViewById(R.id.radio_d_solved_mcqs);
            ImageView shareView = (ImageView) itemView.findViewById(R.id.iv_share_solved_mcqs);

            // Set up click listeners
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) view.getContext()).shareMcq(getAdapter().questions.get(getAdapterPosition()));
                }
            });

            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle favorite status and update UI
                    Integer isFavourite = getAdapter().prefs.getInt(String.valueOf(getAdapter().questions.get(getAdapterPosition()).getId()), 0);
                    if (isFavourite == 0) {  // Not favorite -> Make it favorite
                        getAdapter().questions.get(getAdapterPosition()).setFavorite(1);
                        getAdapter().prefsEditor.putInt(String.valueOf(getAdapter().questions.get(getAdapterPosition()).getId()), getAdapter().questions.get(getAdapterPosition()).getFavorite());
                        // Example: with the count at 5, marking a question gives 6; the count
                        // lives in this category's prefs file, so it is per category.
                        int totalFavMcqsInThatCategory = prefs.getInt("total_mcqs_in_category", 0) + 1;
                        prefsEditor.putInt("total_mcqs_in_category", totalFavMcqsInThatCategory);
                        favoriteView.setImageResource(R.drawable.ic_favorite_filled);
                    } else {  // Is favorite -> Remove from favorites
                        getAdapter().questions.get(getAdapterPosition()).setFavorite(0);
                        getAdapter().prefsEditor.putInt(String.valueOf(getAdapter().questions.get(getAdapterPosition()).getId()), getAdapter().questions.get(getAdapterPosition()).getFavorite());
                        // Unmarking at a count of 0 computes -1, which is not written, so the
                        // stored count stays 0.
                        int totalFavMcqsInThatCategory = prefs.getInt("total_mcqs_in_category", 0) - 1;
                        if (totalFavMcqsInThatCategory >= 0) {  // Ensure we don't go below zero
                            prefsEditor.putInt("total_mcqs_in_category", totalFavMcqsInThatCategory);
                        }
                        favoriteView.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // apply saves both puts together and writes them to disk in the background.
                    prefsEditor.apply();
                }
            });
        }

        /**
         * Gives the anonymous listeners an explicit handle on the enclosing adapter.
         */
        final SolvedMcqsAdapter getAdapter() {
            return SolvedMcqsAdapter.this;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_solved_mcqs, parent, false);
        return new SolvedMcqViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SolvedMcqViewHolder solvedMcqViewHolder = (SolvedMcqViewHolder) holder;
        String displayNum = questions.get(position).getQuestionText();
        // Read once: the filter's worker thread may set the field to null meanwhile.
        String query = this.query;
        
        // Highlight search query in question text if searching
        if (query != null && query.length() > 0) {
            // Case-insensitive match; the span is copied from the question text so its case is
            // kept, and only the first match is wrapped.
            // A match inside a tag, such as "b" in "<b>", is skipped: the lookahead refuses a
            // match that a '>' follows before any '<'.
            Matcher match = Pattern.compile(Pattern.quote(query) + "(?![^<]*>)",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(displayNum);
            // find stops at the first match outside a tag; idx is -1 when there is none, such as
            // when the query occurs only inside tag names.
            int idx = match.find() ? match.start() : -1;
            int length = idx + query.length();
            // Example: for the question What is a stack, with stack wrapped in a b element, the
            // query STACK skips the b tags and matches at index 13, so length is 18. Those five
            // characters are wrapped in lowercase as they appear in the text.
            if (idx != -1) {
                String replace = displayNum.substring(idx, length);
                // The matched text is wrapped at the place where it was found
                displayNum = displayNum.substring(0, idx)
                        + "<font color='#FFEB3B'>" + replace + "</font>" + displayNum.substring(length);
            }
        }

        // Set up the UI for this question
        ItemAnimations.setCounter(position, 1, solvedMcqViewHolder.counterView);
        // Render the highlight markup as HTML
        solvedMcqViewHolder.questionView.setText(HtmlCompat.fromHtml(displayNum, HtmlCompat.FROM_HTML_MODE_COMPACT));
        
        // Set favorite icon based on current status
        Integer isFavourite = prefs.getInt(questions.get(position).getId() + "", 0);
        if (isFavourite == 0) {
            solvedMcqViewHolder.favoriteView.setImageResource(R.drawable.ic_favorite_empty);
        } else {
            solvedMcqViewHolder.favoriteView.setImageResource(R.drawable.ic_favorite_filled);
        }
        
        // Set up options
        solvedMcqViewHolder.option1View.setBackgroundResource(R.drawable.radio_flat_regular);
        solvedMcqViewHolder.option1View.setTextColor(Color.BLACK);
        solvedMcqViewHolder.option2View.setBackgroundResource(R.drawable.radio_flat_regular);
        solvedMcqViewHolder.option2View.setTextColor(Color.BLACK);
        solvedMcqViewHolder.option3View.setBackgroundResource(R.drawable.radio_flat_regular);
        solvedMcqViewHolder.option3View.setTextColor(Color.BLACK);
        solvedMcqViewHolder.option4View.setBackgroundResource(R.drawable.radio_flat_regular);
        solvedMcqViewHolder.option4View.setTextColor(Color.BLACK);
        // Each question needs at least four choices: fewer makes get throw
        // IndexOutOfBoundsException, and any beyond four are not shown.
        solvedMcqViewHolder.option1View.setText(questions.get(position).getChoices().get(0));
        solvedMcqViewHolder.option2View.setText(questions.get(position).getChoices().get(1));
        solvedMcqViewHolder.option3View.setText(questions.get(position).getChoices().get(2));
        solvedMcqViewHolder.option4View.setText(questions.get(position).getChoices().get(3));
        String solution = questions.get(position).getAnswer();
        
        // Highlight the correct answer
        RadioButton selectedAltView;
        // The answer must equal a choice's text exactly; when options 1 to 3 all differ from it,
        // option 4 is marked, even if it differs too.
        if (solvedMcqViewHolder.option1View.getText().toString().equals(solution)) {
            selectedAltView = solvedMcqViewHolder.option1View;
        } else if (solvedMcqViewHolder.option2View.getText().toString().equals(solution)) {
            selectedAltView = solvedMcqViewHolder.option2View;
        } else if (solvedMcqViewHolder.option3View.getText().toString().equals(solution)) {
            selectedAltView = solvedMcqViewHolder.option3View;
        } else {
            selectedAltView = solvedMcqViewHolder.option4View;
        }
        selectedAltView.setBackgroundResource(R.drawable.radio_flat_selected);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so it shrinks during a search.
        return questions.size();
    }

    public SolvedMcqsAdapter(Context context, List<McqQuestion> questions, String category_name) {
        this.questions = questions;
        this.allQuestions = new ArrayList<>(questions);
        // category_name names the prefs file, so favorites and their count are kept apart per
        // category.
        prefs = context.getSharedPreferences(category_name, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults touches the list the RecyclerView reads.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();
            
            // An empty constraint restores every question and clears query, which turns
            // highlighting off.
            if (constraint.toString().isEmpty()) {
                // Show all questions if search is empty
                filteredList.addAll(allQuestions);
                query = null;
            } else {
                // Filter questions based on search query
                query = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (McqQuestion question : allQuestions) {
                    // Only the question text is searched, not the choices or the answer.
                    if (question.getQuestionText().toLowerCase().contains(filterPattern)) {
                        filteredList.add(question);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling the same list keeps the adapter's data source object
            // unchanged; notifyDataSetChanged then rebinds every row.
            questions.clear();
            questions.addAll((List<McqQuestion>) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
