/*
 * Receives each favorites list, shows the empty view when the list has no entries and, unless the
 * search field has focus, clears favoriteWords and starts a FavoriteWordsLoader thread. It then
 * removes itself from the LiveData returned by getFavorites(0).
 */
package com.garnero.data_structures_concise_notes.favorite_words;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import entities.FavoriteEntry;

import java.util.List;

public class FavoriteWordsObserver implements Observer<List<FavoriteEntry>> {
    public final FavoriteWordsFragment owner;

    public FavoriteWordsObserver(FavoriteWordsFragment obj) {
        this.owner = obj;
    }

    @Override
    public void onChanged(List<FavoriteEntry> listOfData) {
        // An empty list still reaches the loader below, which posts an empty adapter and hides the
        // progress bar.
        if (listOfData.size() <= 0) {
            ((TextView) owner.binding.emptyView).setVisibility(View.VISIBLE);
            ((RecyclerView) owner.binding.recyclerView).setVisibility(View.GONE);
        }
        if (!owner.isSearchFocused) {
            if (owner.favoriteWords.size() > 0) {
                owner.favoriteWords.clear();
            }
            new Thread(new FavoriteWordsLoader(this, listOfData)).start();
            // Detaches after starting a load so that later changes to that LiveData do not start
            // another thread.
            owner.viewModel.getFavorites(0).removeObserver(this);
        }
    }
}
