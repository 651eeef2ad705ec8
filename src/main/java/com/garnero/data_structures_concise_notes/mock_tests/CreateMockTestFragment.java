/*
 * Lets the user pick questions by category for a mock test, either a new one or a saved one being
 * edited, and then moves on to the save screen or to quiz settings. onCreate decides whether to
 * reuse the activity-scoped CreateMockTestViewModel or to replace it by clearing the activity's
 * ViewModelStore, based on the edit arguments and the test id the view model last loaded.
 * onCreateView builds the binding and sets the action bar title through ActionBarViewModel.
 * onViewCreated wires the category list, observes the view model's LiveData to drive the progress
 * bar, buttons and selected count, and, when editing, copies the saved questions into the
 * selection once per test. The SearchView in the options menu filters the category list as the
 * user types.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.CategoryListAdapter;
import com.garnero.data_structures_concise_notes.R;
import databinding.CreateMockTestBinding;
import entity.MockTestQuestion;
import app.mcqs.adapter.CategoryItem;
import repository.MockTestRepository;
import util.ContextChecker;
import util.ViewBindingHelper;
import viewmodel.ActionBarViewModel;

public class CreateMockTestFragment extends Fragment {
    public CreateMockTestBinding binding;

    public CreateMockTestViewModel mockTestViewModel;
    public ActionBarViewModel settingsViewModel;

    public CategoryListAdapter selectionAdapter;

    /**
     * Stays null until onCreateOptionsMenu runs; kept so onDestroyView can hide the keyboard and
     * detach the focus listener.
     */
    public SearchView searchView;

    /**
     * Copied from the view model's hasLoaded in onCreate. When true, the quick random test button
     * is shown and navigateNext goes to quiz settings instead of the save screen.
     */
    public boolean isQuickRandomTest;
    /**
     * Set only when the arguments contain is_editing_mock_test. onCreateView reads it to choose
     * the title, and onViewCreated reads it to decide whether to load saved questions.
     */
    public boolean isEditingMockTest;

    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Both view models are scoped to the activity, so they outlive this fragment and are
        // shared with other fragments of the same activity.
        mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        settingsViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);

        // Read before any store clearing below, so it reflects the view model that existed when
        // this fragment was created.
        isQuickRandomTest = mockTestViewModel.hasLoaded;

        if (getArguments() != null && getArguments().containsKey("is_editing_mock_test")) {
            this.isEditingMockTest = getArguments().getBoolean("is_editing_mock_test");

            // The condition reduces to: no test has been recorded yet, or a different test is
            // being opened. For example, a recorded id of 5 with an argument mock_test_id of 7
            // clears the store, while 5 and 5 keeps the current selection. Bundle.getInt returns 0
            // when the key is absent.
            if (mockTestViewModel.editedMockTestId == 0 ||
                    (mockTestViewModel.editedMockTestId != 0 &&
                            mockTestViewModel.editedMockTestId != getArguments().getInt("mock_test_id"))) {

                // Clear the activity's view model store
                if (getActivity().getViewModelStore() != null)
                    getActivity().getViewModelStore().clear();

                // Clearing the store discards every view model held for the activity, so this get
                // returns a new CreateMockTestViewModel instance.
                mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
            }

            mockTestViewModel.editTitle = "Edit: " + getArguments().getString("mock_test_title");
            // isLoaded marks the view model as holding an edit session. A later opening of this
            // fragment without edit arguments then takes the branch below and starts over with a
            // new view model.
            mockTestViewModel.isLoaded = true;
        } else if (mockTestViewModel.isLoaded) {
            // Clear the activity's view model store
            if (getActivity().getViewModelStore() != null)
                getActivity().getViewModelStore().clear();

            this.mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
            // Resetting the flag lets consecutive openings without edit arguments reuse this view
            // model instead of clearing the store each time.
            mockTestViewModel.isLoaded = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container attaches the returned view itself.
        View view  = inflater.inflate(R.layout.fragment_create_mock_test, container, false);

        // Look up the required views and build the binding
        int id = R.id.btnNext;
        // Before each lookup, id is set to the view about to be checked. If any lookup returns
        // null, control falls out of the nested ifs to the throw, which names that view's
        // resource.
        Button btnNext = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnNext);
        if (btnNext != null) {
            id = R.id.btnQuickRandomTest;
            Button btnQuickRandomTest = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnQuickRandomTest);
            if (btnQuickRandomTest != null) {
                id = R.id.btnStatus;
                Button btnStatus = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnStatus);
                if (btnStatus != null) {
                    id = R.id.frame_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindingHelper.findChildViewById(view, R.id.frame_layout);
                    if (frameLayout != null) {
                        id = R.id.layoutButtons;
                        LinearLayout layoutButtons = (LinearLayout) ViewBindingHelper.findChildViewById(view,
                                R.id.layoutButtons);
                        if (layoutButtons != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindingHelper.findChildViewById(view,
                                    R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.recycler_view_create_mock_test;
                                RecyclerView recyclerView = (RecyclerView) ViewBindingHelper.findChildViewById(view,
                                        R.id.recycler_view_create_mock_test);
                                if (recyclerView != null) {
                                    id = R.id.tvMockSelectionStatus;
                                    TextView tvMockSelectionStatus = (TextView) ViewBindingHelper.findChildViewById(view,
                                            R.id.tvMockSelectionStatus);
                                    if (tvMockSelectionStatus != null) {
                                        // The root is cast to RelativeLayout, so the layout's root
                                        // element must be one.
                                        binding = new CreateMockTestBinding((RelativeLayout) view, btnNext,
                                                btnQuickRandomTest, btnStatus, frameLayout, layoutButtons, progressBar,
                                                recyclerView, tvMockSelectionStatus);

                                        // Editing shows the "Edit: ..." title set in onCreate. Otherwise
                                        // the plain mock_test_title argument is used, and without
                                        // it the title is left unchanged.
                                        if (isEditingMockTest) {
                                            settingsViewModel.title.setValue(mockTestViewModel.editTitle);
                                        } else if (getArguments() != null && getArguments().containsKey("mock_test_title")) {
                                            settingsViewModel.title.setValue(getArguments().getString("mock_test_title"));
                                        }

                                        return view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing, and id still holds the view whose lookup
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard and detaches the focus listener, which calls getActivity(), so
        // that listener does not stay on the menu's SearchView after this view is gone.
        super.onDestroyView();

        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        List<CategoryItem> categoryItemArrayList = CategoryItem.getCategories();

        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is kept in a field so the SearchView query listener can reach its filter.
        selectionAdapter = new CategoryListAdapter(categoryItemArrayList);
        ((RecyclerView) binding.recyclerView).setAdapter(selectionAdapter);

        // Each observed value is passed straight to setVisibility, so it must be a View visibility
        // constant such as View.VISIBLE or View.GONE.
        mockTestViewModel.loadingVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer questionCount) {
                ((ProgressBar) binding.progressBar).setVisibility(questionCount);
            }
        });

        mockTestViewModel.selectedTotal.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer total) {
                // A total of zero or less hides the buttons and shows "0". For example, 3 selected
                // questions shows the buttons and the text "3".
                if (total <= 0) {
                    ((LinearLayout) binding.layoutButtons).setVisibility(View.GONE);
                    ((TextView) binding.tvMockSelectionStatus).setText("0");
                } else {
                    ((LinearLayout) binding.layoutButtons).setVisibility(View.VISIBLE);
                    ((TextView) binding.tvMockSelectionStatus).setText(String.valueOf(total));
                }
            }
        });

        // MockMapObserver receives every change of countsLiveData, including the value posted
        // below after saved questions are loaded.
        mockTestViewModel.countsLiveData.observe(getViewLifecycleOwner(), new MockMapObserver(this));

        // Load the saved questions of the mock test being edited into the selection
        if (isEditingMockTest
                && mockTestViewModel.editedMockTestTitle == null) {
            // This block runs only while editedMockTestTitle is null. It is set at the end of the
            // block, so the saved questions are merged in once per edit session and not on every
            // view recreation.
            final int mockTestId = getArguments().getInt("mock_test_id");
            // The LiveData is cached first in the repository and then in the view model. Later
            // view creations reuse it instead of asking the dao again.
            if (mockTestViewModel.mockQuestions == null) {
                MockTestRepository repository = mockTestViewModel.mockTestRepository;
                if (repository.mockQuestions == null) {
                    repository.mockQuestions = repository.dao.getMockQuestions(mockTestId);
                }
                mockTestViewModel.mockQuestions = repository.mockQuestions;
            }
            mockTestViewModel.mockQuestions.observe(getViewLifecycleOwner(), new Observer<List<MockTestQuestion>>() {
                @Override
                public void onChanged(List<MockTestQuestion> questions) {
                    CreateMockTestViewModel viewModel = mockTestViewModel;
                    // An empty list posts nothing, so the counts and the total keep their current
                    // values.
                    if (questions.size() > 0) {
                        for (MockTestQuestion question : questions) {
                            try {
                                int categoryId = question.categoryId;
                                int questionId = question.questionId;
                                // The key joins the two ids; for example, category 2 and question
                                // 15 give "2_15". A repeated key replaces its earlier entry.
                                viewModel.selectedQuestions.put(categoryId + "_" + questionId,
                                        new CreateMockTestViewModel.SelectedQuestion(categoryId, questionId));
                                // If the category has no entry in countsByCategory, this throws. The
                                // catch logs it and moves on, with the question already recorded
                                // in selectedQuestions.
                                viewModel.countsByCategory.put(categoryId,
                                        viewModel.countsByCategory.get(categoryId).intValue() + 1);
                            } catch (Exception e) {
                                Log.e("MoctTestViewModel", "addMockQuestionsForEditing: Number format exception!", e);
                            }
                        }
                        // Posting the map notifies MockMapObserver. The total is the size of
                        // selectedQuestions, so it counts distinct keys.
                        viewModel.countsLiveData.setValue(viewModel.countsByCategory);
                        viewModel.selectedTotal.setValue(viewModel.selectedQuestions.size());
                    }
                }
            });

            // Recording the title and id marks the load as done and lets onCreate recognise this same
            // test the next time it opens.
            mockTestViewModel.editedMockTestTitle = getArguments().getString("mock_test_title");
            mockTestViewModel.editedMockTestId = getArguments().getInt("mock_test_id");
        }

        // Show SelectionSummary dialog
        ((Button) binding.btnStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show selected mock test category with the number of questions.
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                // Building this dialog and its adapter happens on each click.
                mBuilder.setTitle("Selection Summary:".toUpperCase());
                mBuilder.setIcon(R.mipmap.ic_launcher);
                View mView = getLayoutInflater().inflate(R.layout.alert_dialog_selection_summary,null);

                mBuilder.setView(mView);

                RecyclerView recyclerView = mView.findViewById(R.id.recycler_view_selection_summary);

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // The summary is built from mockTestViewModel.items as they are at the moment of
                // the click.
                SelectionSummaryAdapter selectionAdapter = new SelectionSummaryAdapter(mockTestViewModel.items);
                recyclerView.setAdapter(selectionAdapter);

                // Not cancelable, so back presses and outside touches do not close it; only the OK
                // button does.
                mBuilder.setCancelable(false);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                };
                mBuilder.setPositiveButton("OK", okListener);
                AlertDialog selectionSummaryDialog = mBuilder.create();
                selectionSummaryDialog.show();
            }
        });

        // The quick random test button is made visible and given a listener only in quick mode;
        // otherwise the layout's own visibility applies.
        if (isQuickRandomTest) {
            ((Button) binding.btnQuickRandomTest).setVisibility(View.VISIBLE);
            ((Button) binding.btnQuickRandomTest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateNext(CreateMockTestFragment.this);
                }
            });
        }

        ((Button) binding.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNext(CreateMockTestFragment.this);
            }
        });
    }

    /* Handle for onClickListeners. */
    public static void navigateNext(CreateMockTestFragment fragment) {
        // Navigation happens only while ContextChecker.isValid accepts the activity; otherwise the
        // click does nothing.
        if (ContextChecker.isValid(fragment.getActivity())) {
            // In normal mode, navigates to the save screen with no arguments. In quick mode,
            // navigates to quiz settings with a fixed category name and the quick-test flag.
            if (!fragment.isQuickRandomTest) {
                Navigation.findNavController((RelativeLayout) fragment.binding.root)
                        .navigate(R.id.action_createMockTestFragment_to_saveMockTestFragment, null, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("category_name", "Quick Random Test");
                // Inside this branch isQuickRandomTest is true, so the flag put in the bundle is
                // always true.
                bundle.putBoolean("is_quick_random_test", fragment.isQuickRandomTest);
                Navigation.findNavController((RelativeLayout) fragment.binding.root)
                        .navigate(R.id.quizSettingsFragment, bundle, null);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null when the menu has no menu_search item, so the menu must already
        // contain it by the time this runs.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        searchView = (SearchView) menuItem.getActionView();
        // Expanded and focused right away so the search field is ready for typing without first
        // tapping the icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // The keyboard's action key shows Done instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Show keyboard when SearchView get focus
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(searchView, 0);
                } else {
                    // Losing focus empties the query without submitting it. The text change also
                    // reaches onQueryTextChange below with an empty string, which resets the
                    // filter.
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
                // Returning false lets SearchView carry out its default submit behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change to the text re-runs the adapter's filter, so the category list
                // narrows as the user types.
                selectionAdapter.filter.filter(s);
                return false;
            }
        });
    }
}
