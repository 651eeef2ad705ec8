/*
 * Shows a fixed array of Chapter objects as a list and turns a tap on a row into navigation to the
 * detail screen. onCreateViewHolder inflates list_item_chapter for each new row, and the holder
 * sets up its click listener at that point. onBindViewHolder only refreshes the icon and title for
 * the current position. On a tap, the chapter is read back from the shared chapters array by the
 * holder's adapter position, so the array and the displayed rows must stay in step.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;

import chapters.Chapter;

/**
 * One row per chapter, with its icon and title. A tap opens the chapter's note in DetailFragment.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    /**
     * Backs both binding and the click handler; getItemCount reports its length, so an empty array
     * shows no rows.
     */
    public Chapter[] chapters;

    public ChapterAdapter(Chapter[] chapters) {
        this.chapters = chapters;
    }

    /**
     * Inner rather than static so the click listener can reach the adapter's chapters array.
     */
    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_view_chapter_icon);
            titleView = itemView.findViewById(R.id.text_view_chapter_title);
            itemView.setOnClickListener(v -> {
                // The listener is attached once per holder, so the chapter must be looked up at
                // click time from the row's current position, not captured at bind time.
                Chapter chapter = chapters[getAdapterPosition()];
                // The keys DetailFragment reads: the note path and the title it shows.
                Bundle bundle = new Bundle();
                bundle.putString("path", chapter.getPath());
                bundle.putString("chapter_title", chapter.getTitle());
                // The bundle becomes the arguments of the destination reached by this action.
                Navigation.findNavController(v).navigate(R.id.action_chaptersFragment_to_detailFragment, bundle);
            });
        }
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        holder.iconView.setImageResource(chapters[position].getIconResId());
        holder.titleView.setText(chapters[position].getTitle());
    }

    @Override
    public int getItemCount() {
        return chapters.length;
    }
}
