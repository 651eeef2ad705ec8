/*
 * Lists category titles in a RecyclerView, and each row shows a counter, the title and a randomly
 * tinted divider. Tapping a row puts that row's chapter name and title into a Bundle and navigates
 * from the favorite-categories screen to the category-wise favorites screen. It then notifies the
 * hosting context through CategoryClickListener and asks MainActivity to maybe show an
 * interstitial ad. The hosting context must be both a MainActivity and a CategoryClickListener,
 * since both are obtained by casting it.
 */
package app.mcqs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import java.util.List;
import java.util.Random;

import animation.ItemAnimations;

/**
 * RecyclerView adapter for displaying MCQ categories.
 * Clicking a category opens its favorite MCQs.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent when a holder is created, so it stays null until the first row is built;
     * onClick later casts it to MainActivity.
     */
    public Context context;
    /**
     * The hosting context cast to the callback type; a host that does not implement it makes
     * onCreateViewHolder throw ClassCastException.
     */
    public CategoryClickListener listener;
    public List<String> titles;
    public List<String> fileNames;

    /**
     * Creates a new CategoryAdapter.
     * @param titles List of category titles to display
     * @param fileNames List of chapter names passed on when a category is clicked
     */
    public CategoryAdapter(List<String> titles, List<String> fileNames) {
        // titles and fileNames are paired by index: the row at position i shows titles[i] and
        // passes fileNames[i] on click, so fileNames needs at least as many entries as titles,
        // whose size alone sets the row count.
        this.titles = titles;
        this.fileNames = fileNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        listener = (CategoryClickListener) parent.getContext();
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mcqs_category, parent, false);
        return new CategoryViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        ItemAnimations.setCounter(position, 1, holder.counterView);
        holder.titleView.setText(titles.get(position));

        // Generate a random colored divider
        final int min = 10000000;
        final int max = 12345678;
        // nextInt gives 0 to 2345677, so random lies in 10000000..12345677, which is
        // 0x989680..0xBC614D; every value has six hex digits, so parseColor reads it as an opaque
        // RRGGBB colour, e.g. 10000000 gives #989680.
        int random = new Random().nextInt(max - min) + min;
        String hex = "#" + Integer.toHexString(random);
        holder.divider.setBackgroundColor(Color.parseColor(hex));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * ViewHolder class for displaying an MCQ category item.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View divider;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Initialize UI components
            counterView = (TextView) itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_facts_category);
            divider = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            // Keys read by the destination fragment; the position is looked up when the row is
            // tapped, not when it was bound.
            bundle.putString("mcq_chapter_name", fileNames.get(getAdapterPosition()));
            bundle.putString("category_name", titleView.getText().toString());
            Navigation.findNavController(view).navigate(R.id.action_favoriteCategoriesFragment_to_categoryWiseFavoriteMcqsFragment, bundle);
            // Runs only after navigation has been requested, and the ad check comes last.
            listener.onCategorySelected();
            ((MainActivity) context).maybeShowInterstitialAd();
        }
    }

    /**
     * Interface for handling category selection events.
     */
    public interface CategoryClickListener {
        void onCategorySelected();
    }
}
