/*
 * Shows the category list for building a custom random mock test, with a generate button and a
 * progress area. onCreate clears the activity's ViewModelStore before getting
 * CreateMockTestViewModel, so every creation of this fragment starts from a new activity-scoped
 * view model. onCreateView builds the binding and hands that view model and the generate button to
 * CategoryAdapter, which relies on onCreate having run first. onViewCreated ties the progress
 * layout to loadingVisibility, and the SearchView in the options menu filters the adapter as the
 * text changes.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CategoryAdapter;
import com.garnero.data_structures_concise_notes.R;
import app.mcqs.adapter.CategoryItem;
import util.ViewBindingHelper;
import viewbinding.MockTestsBinding;

public class CustomRandomMockTestFragment extends Fragment {
    public MockTestsBinding binding;

    public CreateMockTestViewModel mockTestViewModel;
    public CategoryAdapter adapter;

    public SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_random_mock_test, container, false);

        // Before each lookup, id is set to the view about to be checked, so the exception below
        // names whichever required view was missing.
        int id = R.id.buttonGenerateCustomRandomMockTest;
        Button button = (Button) ViewBindingHelper.findChildViewById(view, R.id.buttonGenerateCustomRandomMockTest);
        if (button != null) {
            id = R.id.progress_bar_linear_layout;
            LinearLayout progressLayout = (LinearLayout) ViewBindingHelper.findChildViewById(view,
                    R.id.progress_bar_linear_layout);
            if (progressLayout != null) {
                id = R.id.recyclerViewCustomRandomMockTest;
                RecyclerView recyclerView = (RecyclerView) ViewBindingHelper.findChildViewById(view,
                        R.id.recyclerViewCustomRandomMockTest);
                if (recyclerView != null) {
                    // Initialize binding
                    binding = new MockTestsBinding((FrameLayout) view, button, progressLayout, recyclerView);
                    FrameLayout root = binding.getRoot();

                    ((RecyclerView) binding.recyclerViewCustomRandomMockTest).setLayoutManager(new LinearLayoutManager(getContext()));
                    // mockTestViewModel must already be assigned, which onCreate does. The adapter
                    // receives that instance.
                    adapter = new CategoryAdapter(CategoryItem.getCategories(), mockTestViewModel,
                            (Button) binding.buttonGenerateCustomRandomMockTest);
                    ((RecyclerView) binding.recyclerViewCustomRandomMockTest).setAdapter(adapter);

                    return root;
                }
            }
        }
        // Reached only when a lookup returned null; id holds the resource that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and detaches the focus listener so it does not outlive this view on
        // the menu's SearchView.
        super.onDestroyView();

        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The observed value goes straight to setVisibility of the whole progress layout, so it
        // must be a View visibility constant.
        mockTestViewModel.loadingVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer questionCount) {
                ((LinearLayout) binding.progressBarLinearLayout).setVisibility(questionCount);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Clearing discards every view model held for the activity, including any selection left
        // by CreateMockTestFragment. The following get then creates a new instance.
        if (getActivity().getViewModelStore() != null)
            getActivity().getViewModelStore().clear();
        mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null if the menu lacks menu_search, so that item must already be in the
        // menu.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        searchView = (SearchView) menuItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        // Focus is requested at once so the focus listener below can bring up the keyboard.
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Show keyboard when SearchView get focus
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(searchView, 0);
                } else {
                    // Losing focus empties the query without submitting it and then hides the
                    // keyboard.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each text change re-runs the category adapter's filter; returning false leaves
                // default handling to SearchView.
                adapter.filter.filter(s);
                return false;
            }
        });
    }
}
