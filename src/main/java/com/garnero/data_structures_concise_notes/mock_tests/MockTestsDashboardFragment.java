/*
 * Shows the mock-test dashboard and routes each card to its feature. onCreate must first fetch the
 * activity-scoped CreateMockTestViewModel and ActionBarViewModel; onCreateView binds seven
 * required views and sets the action-bar title. In onViewCreated, five of the six cards clear the
 * activity's ViewModelStore before acting, so the next screen starts with new view models, and
 * four cards call MainActivity.maybeShowInterstitialAd after navigating. Two cards instead fetch a
 * fresh CreateMockTestViewModel, show the loading layout through its loadingVisibility LiveData,
 * and start a MockScoresLoader thread, differing only in the boolean they pass.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import viewmodel.ActionBarViewModel;
import util.ViewBindingHelper;
import layouts.MockTestLayoutBinding;

public class MockTestsDashboardFragment extends Fragment {

    /**
     * Zero equals View.VISIBLE, so posting this value to loadingVisibility shows the loading
     * layout.
     */
    public static final int defaultValue = 0;
    public MockTestLayoutBinding binding;
    public CreateMockTestViewModel viewModel;
    public ActionBarViewModel dashboardViewModel;
    public Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mock_tests_dashboard, container, false);
        // missingId tracks the id currently being looked up, so the exception at the end names the
        // first absent view.
        int missingId = R.id.cardViewCreateMockTest;
        CardView cardViewCreateMockTest = (CardView) ViewBindingHelper.findChildViewById(view,
                R.id.cardViewCreateMockTest);
        if (cardViewCreateMockTest != null) {
            missingId = R.id.cardViewCustomRandomMockTest;
            CardView cardViewCustomRandomMockTest = (CardView) ViewBindingHelper.findChildViewById(view,
                    R.id.cardViewCustomRandomMockTest);
            if (cardViewCustomRandomMockTest != null) {
                missingId = R.id.cardViewMockScores;
                CardView cardViewMockScores = (CardView) ViewBindingHelper.findChildViewById(view,
                        R.id.cardViewMockScores);
                if (cardViewMockScores != null) {
                    missingId = R.id.cardViewQuickRandomTest;
                    CardView cardViewQuickRandomTest = (CardView) ViewBindingHelper.findChildViewById(view,
                            R.id.cardViewQuickRandomTest);
                    if (cardViewQuickRandomTest != null) {
                        missingId = R.id.cardViewRandomMockTest;
                        CardView cardViewRandomMockTest = (CardView) ViewBindingHelper.findChildViewById(view,
                                R.id.cardViewRandomMockTest);
                        if (cardViewRandomMockTest != null) {
                            missingId = R.id.cardViewTakeMockTests;
                            CardView cardViewTakeMockTests = (CardView) ViewBindingHelper.findChildViewById(view,
                                    R.id.cardViewTakeMockTests);
                            if (cardViewTakeMockTests != null) {
                                missingId = R.id.progress_bar_linear_layout;
                                LinearLayout progressBarLinearLayout = (LinearLayout) ViewBindingHelper
                                        .findChildViewById(view, R.id.progress_bar_linear_layout);
                                if (progressBarLinearLayout != null) {
                                    // The layout's root must be a NestedScrollView; every
                                    // navigation call casts binding.root back to it.
                                    NestedScrollView root = (NestedScrollView) view;
                                    binding = new MockTestLayoutBinding(root, cardViewCreateMockTest,
                                            cardViewCustomRandomMockTest, cardViewMockScores, cardViewQuickRandomTest,
                                            cardViewRandomMockTest, cardViewTakeMockTests, progressBarLinearLayout);
                                    // Relies on dashboardViewModel having been set in onCreate,
                                    // which the fragment lifecycle runs before onCreateView.
                                    dashboardViewModel.title.setValue("Mock Test");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when one of the nested lookups returned null, so no partly built binding is
        // ever returned.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        dashboardViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
        handler = new Handler();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((CardView) binding.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the store clears every view model held by the activity, including the
                // two this fragment fetched in onCreate. The destination screen therefore gets new
                // instances.
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }
                Navigation.findNavController((NestedScrollView) binding.root)
                        .navigate(R.id.action_mockTestsDashboardFragment_to_customRandomMockTestFragment, null, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });
        ((LinearLayout) binding.seventh).setOnClickListener(new View.OnClickListener() {
            // The empty handler makes the loading layout clickable, so taps on it are consumed
            // instead of reaching views behind it.
            @Override
            public void onClick(View v) {

            }
        });
        ((CardView) binding.fourth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }
                // The store was just cleared, so the old viewModel reference points at a cleared
                // instance; a new one is fetched before observing it.
                viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
                viewModel.loadingVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        ((LinearLayout) binding.seventh).setVisibility(integer);
                    }
                });
                // Shows the loading layout before the loader thread starts. The loader is then
                // expected to post a different visibility to hide it.
                viewModel.loadingVisibility.setValue(defaultValue);
                // The loader runs off the main thread and receives this fragment and true. The
                // card below starts the same loader with false.
                new Thread(new MockScoresLoader(MockTestsDashboardFragment.this, true)).start();

            }
        });
        ((CardView) binding.fifth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }
                viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
                viewModel.loadingVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        ((LinearLayout) binding.seventh).setVisibility(integer);
                    }
                });
                viewModel.loadingVisibility.setValue(defaultValue);
                // Same sequence as the card above, except that the loader gets false.
                new Thread(new MockScoresLoader(MockTestsDashboardFragment.this, false)).start();

            }
        });
        ((CardView) binding.first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }
                Navigation.findNavController((NestedScrollView) binding.root)
                        .navigate(R.id.action_mockTestsDashboardFragment_to_createMockTestFragment, null, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });
        ((CardView) binding.sixth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }
                Navigation.findNavController((NestedScrollView) binding.root)
                        .navigate(R.id.action_mockTestsDashboardFragment_to_mockTestsFragment, null, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });

        ((CardView) binding.third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other cards, this one keeps the existing view models. It only passes
                // is_request_for_mock_scores set to true to the details screen.
                Bundle args = new Bundle();
                args.putBoolean("is_request_for_mock_scores", true);
                Navigation.findNavController((NestedScrollView) binding.root)
                        .navigate(R.id.quizTopLevelDetailsFragment, args, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });
    }
}
