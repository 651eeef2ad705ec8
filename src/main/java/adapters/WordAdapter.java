/*
 * Shows glossary words with a favourite toggle and a search filter. Favourite state lives in the
 * shared favorites map. The map is checked on bind to choose the heart icon, and it is updated on
 * a tap together with the view model. Searching runs wordFilter: performFiltering scans allWords,
 * and publishResults replaces the contents of words in place before redrawing, so the caller's
 * list object changes. Rows and clicks both index into words, so they always reflect the last
 * published result.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.glossary.Glossary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import favorites.FavoriteWordsViewModel;

/**
 * Glossary words with their description and a heart that adds or removes the word as a
 * favourite. wordFilter narrows the list by term.
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {
    /**
     * The caller's list, which publishResults clears and refills. allWords is a copy taken at
     * construction and is the source for every search.
     */
    public List<Glossary> words;
    /**
     * This class never reassigns it after construction, so items added to the caller's list later
     * are not searched.
     */
    public List<Glossary> allWords;
    public FavoriteWordsViewModel viewModel;
    /**
     * The favourites, keyed categoryId + "_" + word id, as FavoriteEntry.getCategoryIdKey().
     */
    public Map<String, Integer> favorites;

    public WordAdapter(List<Glossary> words, FavoriteWordsViewModel viewModel, Map<String, Integer> favorites) {
        this.words = words;
        // A separate copy, so clearing words in publishResults leaves the search source intact.
        this.allWords = new ArrayList<>(words);
        this.viewModel = viewModel;
        this.favorites = favorites;
    }

    /**
     * Example: category 2 with word id 15 gives "2_15", so the same id in two categories produces
     * two distinct keys.
     */
    public static String favoriteKey(Glossary word) {
        return word.getCategoryId() + "_" + word.getId();
    }

    public class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView termView;
        public TextView descriptionView;
        public ImageView favoriteView;

        public WordViewHolder(View itemView) {
            super(itemView);
            termView = itemView.findViewById(R.id.text_view_word_term);
            descriptionView = itemView.findViewById(R.id.text_view_word_description);
            favoriteView = itemView.findViewById(R.id.image_view_word_favorite);
            favoriteView.setOnClickListener(v -> {
                // Looked up in the currently shown words list, which after filtering matches what
                // the row displays.
                Glossary word = words.get(getAdapterPosition());
                String key = favoriteKey(word);
                // The view model writes on its executor; the icon flips at once.
                if (favorites.containsKey(key)) {
                    favorites.remove(key);
                    viewModel.removeFavorite(word.getCategoryId(), word.getId());
                    favoriteView.setImageResource(R.drawable.ic_favorite_empty);
                } else {
                    // Only key membership is ever checked; the stored word id is not read here.
                    favorites.put(key, word.getId());
                    viewModel.addFavorite(word.getCategoryId(), word.getId());
                    favoriteView.setImageResource(R.drawable.ic_favorite_filled);
                }
            });
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_word, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        Glossary word = words.get(position);
        holder.termView.setText(word.getTerm());
        holder.descriptionView.setText(word.getDescription());
        // Set on every bind because a recycled holder still carries the previous row's icon.
        holder.favoriteView.setImageResource(favorites.containsKey(favoriteKey(word))
                ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_empty);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public Filter wordFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive match on the trimmed term; an empty query gives every word.
            String filterPattern = constraint.toString().toLowerCase().trim();
            List<Glossary> filteredList = new ArrayList<>();
            for (Glossary word : allWords) {
                // A substring match anywhere in the term, not only a prefix.
                if (word.getTerm().toLowerCase().contains(filterPattern)) {
                    filteredList.add(word);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Clears and refills rather than reassigning, so the caller's list reference keeps
            // showing the filtered contents.
            words.clear();
            words.addAll((List<Glossary>) filterResults.values);
            // A full redraw, because filtering can add and remove rows anywhere in the list.
            notifyDataSetChanged();
        }
    };
}
