/*
 * Displays an array of Topic objects as a list of titles in list_item_topic rows, with no click
 * handling. The holder finds its title view once at creation, and onBindViewHolder fills it by
 * position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import chapters.Topic;

/**
 * Lists the titles of a chapter's topics.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    public Topic[] topics;

    public TopicAdapter(Topic[] topics) {
        this.topics = topics;
    }

    /**
     * Static, because it needs nothing from the adapter.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_topic_title);
        }
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        holder.titleView.setText(topics[position].getTitle());
    }

    @Override
    public int getItemCount() {
        // The count follows the array length; an empty array gives an empty list.
        return topics.length;
    }
}
