package com.garnero.data_structures_concise_notes.glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garnero.data_structures_concise_notes.R;

import adapters.GlossaryPageTransformer;
import adapters.GlossaryPagerAdapter;
import adapters.GlossaryTabConfig;
import viewmodel.ActionBarViewModel;

/**
 * Tabbed dictionary: a ViewPager2 of 27 pages linked to a TabLayout, plus a button that opens the
 * favorites screen.
 */
public class GlossaryFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = 0;

    public ViewPager2 viewPager;
    /**
     * the {@link ActionBarViewModel} save the title for the fragment
     */
    public ActionBarViewModel viewModel;
    public TabLayout tabLayout;
    public boolean isTabRestorePending;
    public int savedTabPosition;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read back in onCreateView.
        outState.putInt("current_tab_position", savedTabPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_glossary, container, false);

        viewModel.title.setValue("Dictionary");

        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setPageTransformer(new GlossaryPageTransformer());

        rootView.findViewById(R.id.fabFavoriteWords).setOnClickListener((View.OnClickListener) v ->
            Navigation.findNavController(v).navigate(R.id.favoriteWordsFragment, null, null));

        // Set up the tabs
        tabLayout = rootView.findViewById(R.id.tabs);

        // Restore pagerView tab position
        if (savedInstanceState != null) {
            // Only sets savedTabPosition; onResume moves the pager to it when isTabRestorePending is
            // set.
            savedTabPosition = savedInstanceState.getInt("current_tab_position");
        }

        // Set up the view pager with the sections page adapter: one page for numbers and one per letter
        viewPager.setAdapter(new GlossaryPagerAdapter(this, 27));

        // link the tabLayout and the pagerView
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, GlossaryTabConfig.STRATEGY);
        // Attaching the same mediator twice throws.
        // viewPager must have its adapter before this point, which setAdapter above ensures.
        // Swipes move the tab indicator, tab taps move the pager, and the tabs keep in step when
        // the adapter's data changes.
        mediator.attach();

        // Scroll the tab strip to the current page
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isTabRestorePending) {
            viewPager.setCurrentItem(savedTabPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records the page so onResume can restore it; isTabRestorePending stays set until
        // onDestroyView clears it.
        savedTabPosition = viewPager.getCurrentItem();
        isTabRestorePending = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isTabRestorePending = false;
    }
}
