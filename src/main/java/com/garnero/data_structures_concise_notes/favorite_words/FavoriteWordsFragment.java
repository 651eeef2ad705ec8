/*
 * Shows the user's favorite glossary words in a searchable list, with a bottom bar that opens word
 * details or a quiz. onCreate gets the view models, and onCreateView binds the layout by hand and
 * calls loadWords. loadWords observes the favorites LiveData through FavoriteWordsObserver, which
 * starts a FavoriteWordsLoader thread. That thread fills favoriteWords from the decrypted glossary
 * assets and posts a new adapter back through handler. The search view in the options menu filters
 * that adapter as the text changes, and isSearchFocused stops the observer from reloading while
 * the search field has focus.
 */
package com.garnero.data_structures_concise_notes.favorite_words;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.glossary.Glossary;
import com.garnero.data_structures_concise_notes.glossary.GlossaryWordsFragment;

import adapters.WordAdapter;
import bindings.FragmentFavoriteWordsBinding;
import favorites.FavoriteWordsViewModel;
import security.CipherKeyProvider;
import viewmodel.ActionBarViewModel;
import util.ViewBindingHelper;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class FavoriteWordsFragment extends Fragment {
    /**
     * Passed as the third argument when opening the word details screen from the bottom bar.
     */
    public static final int DEFAULT_SORT_KEY = 0;

    public FragmentFavoriteWordsBinding binding;
    /**
     * Built by the loader from the favorite entries and handed to each new WordAdapter.
     */
    public Map<String, Integer> categoryNames;
    public FavoriteWordsViewModel viewModel;
    public WordAdapter adapter;
    /**
     * Filled on the loader thread and cleared by the observer before each reload; the adapter is
     * built over this same list.
     */
    public List<Glossary> favoriteWords;
    public ActionBarViewModel sharedViewModel;
    public SearchView searchView;
    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the looper of the
     * thread that made it, and the loader uses it to get back to that thread.
     */
    public Handler handler;
    /**
     * Holds one category's words at a time, because each loadGlossary(obj, name) call replaces it;
     * the loader reads it with wordNumber - 1.
     */
    public List<Glossary> allWords;
    /**
     * Returning true marks the tapped item as selected. The two quiz items differ only in the
     * second argument, 0 or 1, and action_favorite returns true without navigating.
     */
    public NavigationBarView.OnItemSelectedListener navigationListener = menuItem -> {
        switch (menuItem.getItemId()) {
            case R.id.action_word_of_day:
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(FavoriteWordsFragmentDirections.actionFavoriteWordsFragmentToGlossaryWordDetailsFragment(0, 0, DEFAULT_SORT_KEY));
                return true;
            case R.id.action_all_quiz:
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(FavoriteWordsFragmentDirections.actionFavoriteWordsFragmentToQuizLevelFragment(0, 0));
                return true;
            case R.id.action_favorite_quiz:
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(FavoriteWordsFragmentDirections.actionFavoriteWordsFragmentToQuizLevelFragment(0, 1));
                return true;
            case R.id.action_favorite:
                return true;
        }
        return false;
    };
    /**
     * Set by the search field's focus listener; while it is true the observer skips reloading.
     */
    public boolean isSearchFocused;

    @Override
    public void onDestroy() {
        super.onDestroy();
        favoriteWords.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaching the listener keeps a later focus loss from clearing the query, calling
            // getActivity() and showing an interstitial ad.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
        // Taken from requireActivity() rather than this, so the title set below is visible to other
        // users of that owner.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so that only the items inflated from R.menu.main appear.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        // With setIconified(false) and requestFocusFromTouch, the field opens expanded and focused
        // at once, which runs the focus listener below and shows the keyboard.
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    isSearchFocused = true;
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    isSearchFocused = false;
                    // Emptying the query without submitting still calls onQueryTextChange, which
                    // passes an empty string to the adapter's filter.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    ((MainActivity) getActivity()).maybeShowInterstitialAd();
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to SearchView's default handling;
                // filtering happens on each change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the list the adapter currently holds, so each keystroke narrows or
                // widens it.
                adapter.wordFilter.filter(newText);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.fragment_favorite_words, container, false);
        // Bind the layout's views; the first one that is missing is reported
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindingHelper.findChildViewById(root,
                R.id.bottom_navigation);
        if (bottomNavigation != null) {
            missingId = R.id.empty_view;
            TextView emptyView = (TextView) ViewBindingHelper.findChildViewById(root, R.id.empty_view);
            if (emptyView != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindingHelper.findChildViewById(root, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.recyclerViewFavoriteWords;
                    RecyclerView recyclerView = (RecyclerView) ViewBindingHelper.findChildViewById(root,
                            R.id.recyclerViewFavoriteWords);
                    if (recyclerView != null) {
                        binding = new FragmentFavoriteWordsBinding((ConstraintLayout) root, bottomNavigation, emptyView,
                                progressBar, recyclerView);
                        root = binding.getRoot();

                        // The title goes to the activity-scoped view model, where the action bar
                        // can read it.
                        sharedViewModel.title.setValue("Favorite Words");

                        ((BottomNavigationView) binding.bottomNavigation).setOnItemSelectedListener(navigationListener);

                        // The lists and handler must exist before loadWords, because the loader
                        // thread writes to them and posts through handler.
                        allWords = new ArrayList<>();
                        favoriteWords = new ArrayList<>();
                        handler = new Handler();

                        // Starts the load, which this method does not wait for; the progress bar
                        // stays visible until the loader posts the adapter.
                        loadWords(1);

                        return root;
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the error message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadWords(int categoryId) {
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        // Using the view's lifecycle owner stops delivery once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.getFavorites(categoryId).observe(getViewLifecycleOwner(), new FavoriteWordsObserver(this));
    }

    /**
     * Stores the words of glossary_2/<catName> in obj.allWords. Called from the loader's
     * background thread.
     */
    public static void loadGlossary(FavoriteWordsFragment obj, String catName) {
        List<Glossary> glossaries = loadGlossary(obj.getActivity(), catName);
        if (glossaries != null) {
            // When loading fails, allWords keeps whatever list it held before.
            obj.allWords = glossaries;
        }
    }

    /**
     * The words of the 27 glossary files, numbers first, then 'a'..'z'. Call it off the main
     * thread.
     */
    public static List<Glossary> loadAllWords(Context context) {
        List<Glossary> words = new ArrayList<>();
        // Ids 0 to 26 each map to one file through fileName. A file that fails to load is skipped,
        // so the result can be partial or empty.
        for (int categoryId = 0; categoryId < 27; categoryId++) {
            List<Glossary> glossaries = loadGlossary(context, GlossaryWordsFragment.fileName(categoryId));
            if (glossaries != null) {
                words.addAll(glossaries);
            }
        }
        return words;
    }

    /**
     * Reads the asset glossary_2/<catName>, a serialized List of SealedObject. It decrypts each
     * entry into a Glossary and returns the list, or null when reading or decrypting fails.
     * Also used by the glossary pages; call it off the main thread.
     */
    public static List<Glossary> loadGlossary(Context context, String catName) {
        try {
            InputStream in = context.getAssets().open("glossary_2/" + catName);
            ObjectInputStream objectInputStream = new ObjectInputStream(in);
            // Read the list of encrypted objects
            List<SealedObject> encryptedGlossaries = (List<SealedObject>) objectInputStream.readObject();
            // Decrypt the list
            Cipher cipher_ = Cipher.getInstance("DES");
            cipher_.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            List<Glossary> glossaries = new ArrayList<>();
            for (SealedObject encryptedGlossary : encryptedGlossaries) {
                // getObject decrypts each entry with the shared cipher and deserializes it as a
                // Glossary.
                glossaries.add((Glossary) encryptedGlossary.getObject(cipher_));
            }
            objectInputStream.close();
            in.close();
            return glossaries;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
