/*
 * Lists top quiz scores, either regular or mock, depending on a boolean argument. onCreate gets a
 * fragment-scoped score model and an activity-scoped title model, and reads the flag. onCreateView
 * inflates the binding and sets the title. onViewCreated picks the matching LiveData, creating it
 * through the repository's dao only when it is not cached. It then observes that LiveData and
 * shows either an empty message or the list.
 */
package com.garnero.data_structures_concise_notes.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.QuizRepository;
import scores.QuizTopLevelDetails;
import scores.TopScoresViewModel;

import viewmodel.ActionBarViewModel;

import java.util.List;

import binding.CategoryItemBinding;

import app.quiz.QuizDetailsAdapter;

public class QuizTopLevelDetailsFragment extends Fragment {
  public TopScoresViewModel viewModel;
  public ActionBarViewModel sharedViewModel;
  public CategoryItemBinding binding;
  /**
   * Stays false unless the "is_request_for_mock_scores" argument is present; true switches
   * onViewCreated to the mock scores.
   */
  public boolean requestForMockScores;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scores come from a provider on this fragment, the title model from the activity's.
    viewModel = new ViewModelProvider(this).get(TopScoresViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
    // If there are no arguments or the key is absent, the flag keeps its default of false.
    if (getArguments() != null) {
      if (getArguments().containsKey("is_request_for_mock_scores"))
        requestForMockScores = getArguments().getBoolean("is_request_for_mock_scores");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = CategoryItemBinding.inflate(inflater, container, false);
    // Goes to the activity-scoped model, so any view observing that title shows "Top Scores".
    sharedViewModel.title.setValue("Top Scores");
    return (FrameLayout) binding.root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    LiveData<List<QuizTopLevelDetails>> asyncTask;
    // Scores are loaded once and cached in both the repository and the view model
    if (!requestForMockScores) {
      // The view model is checked first and then the repository. A retained view model keeps its
      // LiveData. A new view model takes the repository's existing LiveData, so the dao query runs
      // only when the repository field is still null.
      if (viewModel.topScores == null) {
        QuizRepository repository = viewModel.repository;
        if (repository.topScores == null) {
          repository.topScores = repository.dao.getTopScores();
        }
        viewModel.topScores = repository.topScores;
      }
      asyncTask = viewModel.topScores;
    } else {
      // Mock scores follow the same two-level caching, using separate fields.
      if (viewModel.mockTopScores == null) {
        QuizRepository repository = viewModel.repository;
        if (repository.mockTopScores == null) {
          repository.mockTopScores = repository.dao.getMockTopScores();
        }
        viewModel.mockTopScores = repository.mockTopScores;
      }
      asyncTask = viewModel.mockTopScores;
    }
    // Observed with the view lifecycle owner, so the callback stops when the view is destroyed.
    asyncTask.observe(getViewLifecycleOwner(), new Observer<List<QuizTopLevelDetails>>() {
      @Override
      public void onChanged(List<QuizTopLevelDetails> details) {
        ((TextView) binding.loadingText).setVisibility(View.GONE);
        // For an empty list, the list is hidden and the empty message is shown instead.
        if (details.size() == 0) {
          ((TextView) binding.emptyText).setVisibility(View.VISIBLE);
          ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        } else {
          ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
          ((RecyclerView) binding.recyclerView).setAdapter(new QuizDetailsAdapter(details));
        }
      }
    });
  }
}
