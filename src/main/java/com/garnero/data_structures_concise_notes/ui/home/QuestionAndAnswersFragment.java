/*
 * Shows the question-and-answers menu. onCreateView checks that both cards exist, binds them with
 * the root layout and sets the shared action bar title, and onViewCreated sends either card to the
 * same detail destination. The two clicks differ only in the is_favorite_question flag they pass.
 */
package com.garnero.data_structures_concise_notes.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import bindings.ThreeViewBinding;
import viewmodel.ActionBarViewModel;

import util.ViewBindingHelper;

public class QuestionAndAnswersFragment extends Fragment {

    public ThreeViewBinding binding;

    /**
     * Fetched in onCreate from the activity scope; onCreateView relies on it already being set.
     */
    public ActionBarViewModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_question_and_answers, container, false);
        // Id of the card being looked up, reported if it is missing from the layout
        int missingId = R.id.cardViewFavoriteQuestions;
        // As on the other menus, missingId tracks the card being looked up, so a null result
        // reports that card's id.
        CardView cardViewFavoriteQuestions = (CardView) ViewBindingHelper.findChildViewById(view,
                R.id.cardViewFavoriteQuestions);
        if (cardViewFavoriteQuestions != null) {
            missingId = R.id.cardViewInterviewQuestions;
            CardView cardViewInterviewQuestions = (CardView) ViewBindingHelper.findChildViewById(view,
                    R.id.cardViewInterviewQuestions);
            if (cardViewInterviewQuestions != null) {
                // The root must be a ConstraintLayout or this cast throws ClassCastException.
                binding = new ThreeViewBinding((ConstraintLayout) view, cardViewFavoriteQuestions, cardViewInterviewQuestions);
                ConstraintLayout root = (ConstraintLayout) binding.root;
                viewModel.title.setValue("Question & Answers");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        ((CardView) binding.second).setOnClickListener((x) -> {
            // Each click builds a fresh bundle, so the flag never carries over between clicks.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_favorite_question", false);
            // The cast assumes MainActivity hosts this fragment; any other host throws
            // ClassCastException on click.
            Navigation.findNavController(x).navigate(R.id.action_questionAndAnswersFragment_to_interviewQuestionsDetailFragment, bundle, null);
            ((MainActivity) getActivity()).maybeShowInterstitialAd();
        });

        ((CardView) binding.first).setOnClickListener((x) -> {
            Bundle bundle = new Bundle();
            // True here and false in the other card's click, which is the only difference between
            // the two navigations.
            bundle.putBoolean("is_favorite_question", true);
            Navigation.findNavController(x).navigate(R.id.action_questionAndAnswersFragment_to_interviewQuestionsDetailFragment, bundle, null);
            ((MainActivity) getActivity()).maybeShowInterstitialAd();
        });

    }
}
