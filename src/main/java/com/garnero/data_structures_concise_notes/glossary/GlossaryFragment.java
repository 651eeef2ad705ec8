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
    public void Y(Bundle outState) {
        // The key must match the one read back in onCreateView.
        outState.putInt("current_tab_position", savedTabPosition);
    }

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        viewModel = new ViewModelProvider(i0()).get(ActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_glossary, container, false);

        viewModel.title.k("Dictionary");

        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setPageTransformer(new GlossaryPageTransformer());

        rootView.findViewById(R.id.fabFavoriteWords).setOnClickListener((View.OnClickListener) v ->
            Navigation.findNavController(v).navigate(R.id.favoriteWordsFragment, null, null));

        // Set up the tabs
        tabLayout = rootView.findViewById(R.id.tabs);

        // Restore pagerView tab position
        if (savedInstanceState != null) {
            // Only sets savedTabPosition; X moves the pager to it when isTabRestorePending is set.
            savedTabPosition = savedInstanceState.getInt("current_tab_position");
        }

        // Set up the view pager with the sections page adapter: one page for numbers and one per letter
        viewPager.setAdapter(new GlossaryPagerAdapter(this, 27));

        // link the tabLayout and the pagerView
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, GlossaryTabConfig.STRATEGY);
        // Attaching the same mediator twice throws.
        if (mediator.d) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // viewPager must have its adapter before this point, which setAdapter above ensures.
        if ((mediator.c = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.d = true;
        // Swipes move the tab indicator through this callback; tab taps move the pager through the
        // listener below.
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback =
                new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.o.a.add(pageChangeCallback);
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener =
                new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager, true);
        // Added only once, so a tab tap does not move the pager twice.
        if (!tabLayout.S.contains(tabSelectedListener)) {
            tabLayout.S.add(tabSelectedListener);
        }
        // Keeps the tabs in step when the adapter's data changes.
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        mediator.c.m.registerObserver(adapterObserver);
        mediator.a();

        // Scroll the tab strip to the current page
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true);

        return rootView;
    }

    @Override
    public void X() {
        P = true;
        if (isTabRestorePending) {
            viewPager.setCurrentItem(savedTabPosition);
        }
    }

    @Override
    public void a0() {
        P = true;
        // Records the page so X can restore it; isTabRestorePending stays set until V clears it.
        savedTabPosition = viewPager.getCurrentItem();
        isTabRestorePending = true;
    }

    @Override
    public void V() {
        P = true;
        isTabRestorePending = false;
    }
}
