/*
 * Groups the favourites screen's root, bottom navigation, empty text, progress bar and list into
 * one object built by the caller. It does no inflation or lookup itself.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The views of fragment_favorite_words, found by FavoriteWordsFragment.
 */
public class FragmentFavoriteWordsBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public FragmentFavoriteWordsBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
                                        TextView emptyView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same object as rootView, widened to View.
     */
    public View getRoot() {
        return rootView;
    }
}
