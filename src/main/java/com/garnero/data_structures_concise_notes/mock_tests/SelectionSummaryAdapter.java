/*
 * Shows each TopicScore as a two-line platform row, with the name on the first line and its count
 * on the second.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the selection summary dialog: each category with its number of selected questions.
 */
public class SelectionSummaryAdapter extends RecyclerView.Adapter<SelectionSummaryAdapter.SummaryViewHolder> {
    /**
     * Held by reference; the adapter neither copies the list nor calls notify methods, so whoever
     * replaces or changes it must refresh the view.
     */
    public List<CreateMockTestViewModel.TopicScore> items;

    public SelectionSummaryAdapter(List<CreateMockTestViewModel.TopicScore> items) {
        this.items = items;
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 provides the text1 and text2 ids that the holder
        // looks up.
        return new SummaryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        holder.name.setText(items.get(position).name);
        // Only the count is shown; the row's share in percent is not displayed here.
        holder.count.setText("Questions: " + items.get(position).count);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView count;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            count = itemView.findViewById(android.R.id.text2);
        }
    }
}
