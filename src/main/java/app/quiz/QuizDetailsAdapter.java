/*
 * Shows one card per past quiz record from details, with its title, scores, cup counts and
 * formatted date. Creating a holder inflates the card layout and fetches its nineteen child views,
 * failing fast with the name of the first one that is missing. Binding fills those views from the
 * record at that position. Clicking a card opens the quiz details screen for its category, then
 * asks MainActivity to maybe show an interstitial ad. The Context saved while creating holders is
 * reused by both binding and clicking.
 */
package app.quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import androidx.core.content.ContextCompat;
import scores.QuizTopLevelDetails;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import bindings.QuizDetailsBinding;
import util.ViewBindingHelper;

public class QuizDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Backing records in display order: a row position indexes straight into this list, and its
     * size is the row count.
     */
    public List<QuizTopLevelDetails> details;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * binding reads colors from it and clicks cast it to MainActivity.
     */
    public Context context;

    /**
     * Holds the looked-up views of one card and acts as that card's click listener, registered
     * once in the constructor.
     */
    public class QuizDetailsViewHolder extends RecyclerView.ViewHolder implements CardView.OnClickListener {
        public QuizDetailsBinding binding;

        public QuizDetailsViewHolder(QuizDetailsBinding binding) {
            // The card root is the item view that RecyclerView recycles, so the listener set on it
            // stays with this holder across rows.
            super((CardView) binding.root);
            this.binding = binding;
            ((CardView) binding.root).setOnClickListener(this);
        }

        /**
         * Reads the holder's position at click time, so a card reused for another row sends that
         * row's category, not the one it was created for.
         */
        @Override
        public void onClick(View view) {
            Bundle arguments = new Bundle();
            // Only the category id is passed on, under the key "category_id".
            arguments.putInt("category_id", details.get(getAdapterPosition()).categoryId);

            // The saved context must be a MainActivity for the ad call that follows; otherwise
            // that cast throws ClassCastException after navigation has already happened.
            Navigation.findNavController((CardView) binding.root).navigate(R.id.quizDetailsFragment, arguments, null);
            ((MainActivity) context).maybeShowInterstitialAd();
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear only once the adapter is
     * notified.
     */
    public QuizDetailsAdapter(List<QuizTopLevelDetails> details) {
        this.details = details;
    }

    @Override
    public QuizDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved on every call, so onBindViewHolder and the click handler can resolve colors and
        // the activity.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches item views itself; the inflated root
        // is later cast to CardView for the binding and holder.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_quiz_top_level_details, parent, false);

        // Remember which view is being looked up so a missing one can be reported
        int missingId = R.id.imageView2;
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // before each one, so it always names the view whose lookup failed.
        ImageView imageView2 = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imageView2);
        if (imageView2 != null) {
            missingId = R.id.imageView3;
            ImageView imageView3 = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imageView3);
            if (imageView3 != null) {
                missingId = R.id.imageView4;
                ImageView imageView4 = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imageView4);
                if (imageView4 != null) {
                    missingId = R.id.imageView5;
                    ImageView imageView5 = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imageView5);
                    if (imageView5 != null) {
                        missingId = R.id.textView13;
                        TextView textView13 = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textView13);
                        if (textView13 != null) {
                            missingId = R.id.textView17;
                            TextView textView17 = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textView17);
                            if (textView17 != null) {
                                missingId = R.id.textView18;
                                TextView textView18 = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textView18);
                                if (textView18 != null) {
                                    missingId = R.id.textView2;
                                    TextView textView2 = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textView2);
                                    if (textView2 != null) {
                                        missingId = R.id.textView20;
                                        TextView textView20 = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textView20);
                                        if (textView20 != null) {
                                            missingId = R.id.tvBestAwards;
                                            TextView bestAwards = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvBestAwards);
                                            if (bestAwards != null) {
                                                missingId = R.id.tvBronzeCups;
                                                TextView bronzeCups = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvBronzeCups);
                                                if (bronzeCups != null) {
                                                    missingId = R.id.tvGoldCups;
                                                    TextView goldCups = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvGoldCups);
                                                    if (goldCups != null) {
                                                        missingId = R.id.tvHighScore;
                                                        TextView highScore = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvHighScore);
                                                        if (highScore != null) {
                                                            missingId = R.id.tvPercentage;
                                                            TextView percentage = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvPercentage);
                                                            if (percentage != null) {
                                                                missingId = R.id.tvQuestions;
                                                                TextView questions = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuestions);
                                                                if (questions != null) {
                                                                    missingId = R.id.tvQuizCounter;
                                                                    TextView quizCounter = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuizCounter);
                                                                    if (quizCounter != null) {
                                                                        missingId = R.id.tvQuizDateAndTime;
                                                                        TextView quizDateAndTime = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuizDateAndTime);
                                                                        if (quizDateAndTime != null) {
                                                                            missingId = R.id.tvQuizTitle;
                                                                            TextView quizTitle = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvQuizTitle);
                                                                            if (quizTitle != null) {
                                                                                missingId = R.id.tvSilverCups;
                                                                                TextView silverCups = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvSilverCups);
                                                                                if (silverCups != null) {
                                                                                    // Reached only when all nineteen child views exist;
                                                                                    // the binding keeps them together with the card root
                                                                                    // for the holder.
                                                                                    QuizDetailsBinding binding = new QuizDetailsBinding((CardView) view,
                                                                                            imageView2, imageView3, imageView4, imageView5,
                                                                                            textView13, textView17, textView18, textView2, textView20,
                                                                                            bestAwards, bronzeCups, goldCups, highScore, percentage,
                                                                                            questions, quizCounter, quizDateAndTime, quizTitle, silverCups);
                                                                                    return new QuizDetailsViewHolder(binding);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup: if tvGoldCups is absent, for example, the message
        // carries that view's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Sets every bound text and both score colors on each call, so a recycled card carries none of
     * them over from its previous row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are numbered from one, so position 0 shows "#1" and position 4 shows "#5".
        QuizDetailsViewHolder quizDetailsViewHolder = (QuizDetailsViewHolder) holder;
        ((TextView) quizDetailsViewHolder.binding.tvQuizCounter).setText(new StringBuilder().append("#").append(position + 1).toString());

        // A high score of zero or below turns both the score and the percentage red; any positive
        // score uses colorPrimaryDark for both.
        if (details.get(position).highScore <= 0) {
            ((TextView) quizDetailsViewHolder.binding.tvHighScore).setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            ((TextView) quizDetailsViewHolder.binding.tvHighScore).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        ((TextView) quizDetailsViewHolder.binding.tvPercentage).setTextColor(ContextCompat.getColor(context,
                details.get(position).highScore <= 0 ? android.R.color.holo_red_dark : R.color.colorPrimaryDark));
        ((TextView) quizDetailsViewHolder.binding.tvHighScore).setText(String.valueOf(details.get(position).highScore));
        ((TextView) quizDetailsViewHolder.binding.tvPercentage).setText(String.valueOf(details.get(position).percentage));
        ((TextView) quizDetailsViewHolder.binding.tvQuestions).setText(String.valueOf(details.get(position).questionCount));
        ((TextView) quizDetailsViewHolder.binding.tvQuizTitle).setText(String.valueOf(details.get(position).title));
        // Formats the stored date-time in the device's default zone as an RFC 1123 string
        // (weekday, day, month, year, time and offset); if formatting throws, the raw toString
        // form is shown instead.
        try {
            ((TextView) quizDetailsViewHolder.binding.tvQuizDateAndTime).setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(details.get(position).dateTime.atZone(ZoneId.systemDefault()))));
        } catch (Exception e) {
            ((TextView) quizDetailsViewHolder.binding.tvQuizDateAndTime).setText(details.get(position).dateTime.toString());
        }
        ((TextView) quizDetailsViewHolder.binding.tvBestAwards).setText(String.valueOf(details.get(position).bestAwards));
        ((TextView) quizDetailsViewHolder.binding.tvGoldCups).setText(String.valueOf(details.get(position).goldCups));
        ((TextView) quizDetailsViewHolder.binding.tvSilverCups).setText(String.valueOf(details.get(position).silverCups));
        ((TextView) quizDetailsViewHolder.binding.tvBronzeCups).setText(String.valueOf(details.get(position).bronzeCups));
    }

    @Override
    public int getItemCount() {
        // One row per record, so an empty list shows no cards.
        return details.size();
    }
}
