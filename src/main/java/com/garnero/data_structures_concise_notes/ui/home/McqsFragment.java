/*
 * Builds the MCQ menu screen: it inflates a scroll view with six cards, checks that each card
 * exists, stores them in a binding, sets the shared action bar title to "MCQs" and attaches a
 * click handler to every card. onCreate must run first, since onCreateView writes the title
 * through the activity-scoped view model fetched there. Three handlers open the same category
 * destination and differ only in the boolean flags they put into one shared argument bundle. The
 * favorites-quiz card first totals a count stored per category, then either opens quiz settings or
 * shows a dialog.
 */
package com.garnero.data_structures_concise_notes.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;

import app.mcqs.adapter.CategoryItem;

import databinding.MockTestItemBinding;

import viewmodel.ActionBarViewModel;

import util.ViewBindingHelper;

public class McqsFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity get this
     * same instance and see the title set here.
     */
    public ActionBarViewModel viewModel;

    /**
     * Filled in onCreateView only after all six cards are found.
     */
    public MockTestItemBinding binding;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_mcqs, container, false);
        // Id of the card being looked up, reported if it is missing from the layout
        int missingId = R.id.cardViewFavorite;
        // missingId is moved to each card's id just before its lookup, so when a lookup returns
        // null the exception below names exactly that card.
        CardView cardViewFavorite = (CardView) ViewBindingHelper.findChildViewById(view, R.id.cardViewFavorite);
        if (cardViewFavorite != null) {
            missingId = R.id.cardViewPractice;
            CardView cardViewPractice = (CardView) ViewBindingHelper.findChildViewById(view, R.id.cardViewPractice);
            if (cardViewPractice != null) {
                missingId = R.id.cardViewQuiz;
                CardView cardViewQuiz = (CardView) ViewBindingHelper.findChildViewById(view, R.id.cardViewQuiz);
                if (cardViewQuiz != null) {
                    missingId = R.id.cardViewQuizFavoriteMcqs;
                    CardView cardViewQuizFavoriteMcqs = (CardView) ViewBindingHelper.findChildViewById(view,
                            R.id.cardViewQuizFavoriteMcqs);
                    if (cardViewQuizFavoriteMcqs != null) {
                        missingId = R.id.cardViewQuizScores;
                        CardView cardViewQuizScores = (CardView) ViewBindingHelper.findChildViewById(view,
                                R.id.cardViewQuizScores);
                        if (cardViewQuizScores != null) {
                            missingId = R.id.cardViewSovled;
                            CardView cardViewSovled = (CardView) ViewBindingHelper.findChildViewById(view,
                                    R.id.cardViewSovled);
                            if (cardViewSovled != null) {
                                // The layout's top element must be a NestedScrollView or this cast
                                // throws ClassCastException.
                                NestedScrollView nestedScrollView = (NestedScrollView) view;
                                binding = new MockTestItemBinding(nestedScrollView, cardViewFavorite, cardViewPractice,
                                        cardViewQuiz, cardViewQuizFavoriteMcqs, cardViewQuizScores, cardViewSovled);
                                // viewModel is non-null here because the fragment lifecycle calls
                                // onCreate before onCreateView.
                                viewModel.title.setValue("MCQs");
                                return nestedScrollView;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws IllegalStateException if the fragment is not attached; the
        // activity scope shares one instance across that activity's fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // One bundle is captured by several listeners below. Booleans put by one click stay in it,
        // so a later navigation from this same view can carry keys set by an earlier click.
        Bundle args = new Bundle();

        binding.cardViewQuizFavoriteMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the SharedPreferences file name of every category.
                ArrayList<String> fileNames = new ArrayList<>();
                ArrayList<CategoryItem> categories = new ArrayList<>(CategoryItem.getCategories());
                for (CategoryItem item : categories) {
                    fileNames.add(item.fileName);
                }
                int totalMcqs = 0;
                // Sums each category's stored total_mcqs_in_category value. A missing key reads as
                // 0 and non-positive values are skipped, so counts 4, 0 and 7 give 11.
                for (String fileName: fileNames) {
                    SharedPreferences questionsSharedPreferences =
                            getActivity().getSharedPreferences(fileName, Context.MODE_PRIVATE);
                    int totalCount = questionsSharedPreferences.getInt("total_mcqs_in_category", 0);
                    if (totalCount > 0)
                        totalMcqs +=totalCount;
                }
                // A total of at least 10 is required: 11 navigates, while 3 plus 5 gives 8 and
                // shows the dialog instead.
                if(totalMcqs >= 10) {
                    args.putBoolean("is_quiz_for_favorite_mcqs",true);
                    // popUpTo mcqsFragment with inclusive false clears destinations above this
                    // screen from the back stack but keeps this screen, so back from quiz settings
                    // returns here.
                    Navigation.findNavController(view).navigate(R.id.quizSettingsFragment, args,
                            new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, false).build());
                    ((MainActivity) getActivity()).maybeShowInterstitialAd();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name)
                            .setIcon(R.mipmap.ic_launcher);
                    String rightAnswerString = "In order to start the Quiz for Favorite MCQs, you must have at least 10 questions set as favorite!";
                    builder.setMessage(rightAnswerString);
                    // Not cancelable, so a back press or an outside touch does not dismiss it;
                    // only OK closes it.
                    builder.setCancelable(false);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    };
                    // Set up the buttons
                    builder.setPositiveButton("OK", okListener);
                    // Set up the dialog box
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        binding.cardViewQuizScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the NavController from the binding's root view rather than the clicked
                // card; both are in the same hierarchy.
                Navigation.findNavController((NestedScrollView) binding.rootView).navigate(R.id.quizTopLevelDetailsFragment, null, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });

        binding.cardViewPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shared bundle, which may already hold flags from other cards clicked
                // earlier on this view.
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, args, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });

        binding.cardViewSovled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flag stays in the shared bundle for any later practice or quiz click on
                // this view.
                args.putBoolean("is_solved_mcqs",true);
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, args, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });

        binding.cardViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_favoriteMcqsFragment, null, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });

        binding.cardViewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the quiz flag for the same category destination used by the practice and
                // solved cards.
                args.putBoolean("is_quiz_mcqs", true);
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, args, null);
                ((MainActivity) getActivity()).maybeShowInterstitialAd();
            }
        });
    }
}
