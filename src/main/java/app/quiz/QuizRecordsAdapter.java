/*
 * Binds each QuizSummary in the list to a card showing its number, end time, grade and a
 * multi-line summary of counts, score and settings. The adapter uses the raw RecyclerView.Adapter
 * type, so onBindViewHolder casts each holder back to QuizRecordViewHolder. The list order is
 * taken as given. The counter and the highlighted first card assume index 0 is the latest attempt
 * when isQuizCompleted is true.
 */
package app.quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import storage.QuizSummary;

/**
 * Lists the quiz records of one category, newest first, one card per attempt with its outcome
 * and settings. When the list is shown right after a quiz, the first card (the attempt just
 * saved) is marked.
 */
public class QuizRecordsAdapter extends RecyclerView.Adapter {
    public List<QuizSummary> records;
    /**
     * When true, the card at position 0 gets the quiz_record_latest colour.
     */
    public boolean isQuizCompleted;

    public QuizRecordsAdapter(List<QuizSummary> records, boolean isQuizCompleted) {
        this.records = records;
        this.isQuizCompleted = isQuizCompleted;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_record, parent, false);
        return new QuizRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns QuizRecordViewHolder.
        QuizRecordViewHolder holder = (QuizRecordViewHolder) viewHolder;
        QuizSummary record = records.get(position);
        // The number is 1-based: position 0 shows "#1".
        holder.counterView.setText("#" + (position + 1));
        // endTime is placed in the device's default zone so that RFC_1123_DATE_TIME, which needs
        // an offset, can format it.
        holder.dateTimeView.setText(DateTimeFormatter.RFC_1123_DATE_TIME.format(record.endTime.atZone(ZoneId.systemDefault())));
        holder.gradeView.setText(record.grade);
        // The percentage is printed with two decimals, so 66.666 appears as 66.67. The background
        // below is set in both branches, so a recycled card that was highlighted goes back to
        // white.
        holder.detailsView.setText("Questions: " + record.totalQuestions
                + "\nAttempted: " + record.attempted + "   Skipped: " + record.skipped
                + "\nCorrect: " + record.correct + "   Wrong: " + record.wrong
                + "\nScore: " + record.earned + "   Percentage: " + String.format("%.2f", record.percentage) + " %"
                + "\nMinutes: " + record.durationMinutes + "   Negative: " + record.perQuestion
                + "   Difficulty: " + record.difficulty);
        ((CardView) holder.itemView).setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                isQuizCompleted && position == 0 ? R.color.quiz_record_latest : android.R.color.white));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Static; its four views are found once per inflated card.
     */
    public static class QuizRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView counterView;
        public TextView dateTimeView;
        public TextView gradeView;
        public TextView detailsView;

        public QuizRecordViewHolder(View itemView) {
            super(itemView);
            counterView = itemView.findViewById(R.id.tvRecordCounter);
            dateTimeView = itemView.findViewById(R.id.tvRecordDateTime);
            gradeView = itemView.findViewById(R.id.tvRecordGrade);
            detailsView = itemView.findViewById(R.id.tvRecordDetails);
        }
    }
}
