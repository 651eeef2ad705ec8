/*
 * Shows the results of a finished quiz. onCreateView inflates the layout, looks up the recycler
 * view and title by ID, and wraps them in a ThreeViewBinding. onViewCreated then fills the title
 * from the activity-scoped QuizViewModel and rebuilds the list each time questionsData emits. The
 * binding from onCreateView and the view model from onCreate must both exist before onViewCreated
 * runs.
 */
package com.garnero.data_structures_concise_notes.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.List;

import util.ViewBindingHelper;

import app.quiz.QuizResultAdapter;
import app.quiz.QuizViewModel;
import bindings.ThreeViewBinding;

public class QuizResultFragment extends Fragment {

  /**
   * Holds the recycler view as first and the title TextView as second, following the constructor
   * order used in onCreateView.
   */
  public ThreeViewBinding binding;
  public QuizViewModel viewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_quiz_result, container, false);
    // Tracks the ID of the view being looked up, so the exception below names whichever view was
    // missing.
    int i = R.id.recycler_view_quiz_result;
    RecyclerView recyclerViewQuizResult =
      (RecyclerView) ViewBindingHelper.findChildViewById(root, R.id.recycler_view_quiz_result);
    if (recyclerViewQuizResult != null) {
      i = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindingHelper.findChildViewById(root, R.id.tvTitle);
      if (tvTitle != null) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        return (RelativeLayout) (binding = new ThreeViewBinding((RelativeLayout) root, recyclerViewQuizResult, tvTitle)).root;
      }
    }
    // Reached when either lookup returns null; getResourceName turns the ID held in i into a
    // readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((TextView) binding.second).setText(viewModel.summary.title);
    // Bound to the view's lifecycle, so updates stop once the view is destroyed. Each emission
    // installs a fresh layout manager and adapter.
    viewModel.questionsData.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        // The observer is raw, so the value is cast to a List, and the adapter receives it with
        // the view model's selectedAnswers.
        List quizDetails = (List) o;
        ((RecyclerView) binding.first).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) binding.first)
          .setAdapter(new QuizResultAdapter(quizDetails, viewModel.selectedAnswers));
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Comes from the activity's provider, not this fragment, so summary must be set before
    // onViewCreated reads its title.
    viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
  }
}
