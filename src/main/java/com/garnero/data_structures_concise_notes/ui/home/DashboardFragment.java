/*
 * Inflates the dashboard layout, checks that all five section cards are present, wraps them in a
 * binding and wires each card to a navigation action. onCreateView must succeed before
 * onViewCreated, because the click setup reads the cards from the binding field it fills. The
 * notes, MCQs, mock tests and Q&A clicks also call maybeShowInterstitialAd on the host
 * MainActivity after navigating; the glossary click only navigates.
 */
package com.garnero.data_structures_concise_notes.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import binding.DashboardDesignTwoBinding;

import util.ViewBindingHelper;

public class DashboardFragment extends Fragment {

    /**
     * Set only when every card lookup in onCreateView succeeds; null until then.
     */
    public DashboardDesignTwoBinding binding;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dashboard_design_two, container, false);
        // Id of the card being looked up, reported if it is missing from the layout
        int missingId = R.id.cardViewGlossary;
        // Each lookup runs only if the previous card was found, and missingId is moved to that
        // card's id just before it. On the first null result, missingId therefore names that card:
        // a layout without cardViewMcqs fails with the MCQs id in the message.
        CardView cardViewGlossary = (CardView) ViewBindingHelper.findChildViewById(view, R.id.cardViewGlossary);
        if (cardViewGlossary != null) {
            missingId = R.id.cardViewMcqs;
            CardView cardViewMcqs = (CardView) ViewBindingHelper.findChildViewById(view, R.id.cardViewMcqs);
            if (cardViewMcqs != null) {
                missingId = R.id.cardViewMockTests;
                CardView cardViewMockTests = (CardView) ViewBindingHelper.findChildViewById(view,
                        R.id.cardViewMockTests);
                if (cardViewMockTests != null) {
                    missingId = R.id.cardViewNotes;
                    CardView cardViewNotes = (CardView) ViewBindingHelper.findChildViewById(view,
                            R.id.cardViewNotes);
                    if (cardViewNotes != null) {
                        missingId = R.id.cardViewQuestionsAnswers;
                        CardView cardViewQuestionsAnswers = (CardView) ViewBindingHelper.findChildViewById(view,
                                R.id.cardViewQuestionsAnswers);
                        if (cardViewQuestionsAnswers != null) {
                            binding = new DashboardDesignTwoBinding((LinearLayout) view, cardViewGlossary,
                                    cardViewMcqs, cardViewMockTests, cardViewNotes, cardViewQuestionsAnswers);
                            return binding.rootView;
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the resource name lets the exception message
        // identify the absent card.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException when
        // the card is clicked.
        binding.cardViewMockTests.setOnClickListener((x) -> {
            Navigation.findNavController(x).navigate(R.id.action_dashboardFragment_to_mockTestsDashboardFragment, null, null);
            ((MainActivity) getActivity()).maybeShowInterstitialAd();
        });

        binding.cardViewMcqs.setOnClickListener((x) -> {
            Navigation.findNavController(x).navigate(R.id.action_dashboardFragment_to_mcqsFragment, null, null);
            ((MainActivity) getActivity()).maybeShowInterstitialAd();
        });

        binding.cardViewGlossary.setOnClickListener((x) -> {
            Bundle bundle = new Bundle();
            Navigation.findNavController(x).navigate(R.id.action_dashboardFragment_to_glossaryFragment, null, null);
        });
        binding.cardViewQuestionsAnswers.setOnClickListener((x) -> {
            Navigation.findNavController(x).navigate(R.id.action_dashboardFragment_to_questionAndAnswersFragment, null, null);
            ((MainActivity) getActivity()).maybeShowInterstitialAd();
        });

        // The notes card uses the listener field below instead of an inline lambda.
        binding.cardViewNotes.setOnClickListener(chaptersClickListener);
    }

    /**
     * Passes a "path" argument of "ds" to the chapters destination. getActivity() is read when the
     * click fires, not when this field is initialised at construction, so it sees the attached
     * activity.
     */
    public View.OnClickListener chaptersClickListener = (view) -> {
        Bundle bundle = new Bundle();
        bundle.putString("path", "ds");
        Navigation.findNavController(view).navigate(R.id.action_dashboardFragment_to_chaptersFragment, bundle, null);
        ((MainActivity) getActivity()).maybeShowInterstitialAd();
    };

}
