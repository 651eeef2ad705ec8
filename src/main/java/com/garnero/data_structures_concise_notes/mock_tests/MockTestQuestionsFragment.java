/*
 * Lets the user pick questions from one category for a mock test. onCreate reads the category's
 * asset file, a serialized list of sealed objects, and decrypts each into an McqQuestion.
 * onCreateView binds the required views and hands that list to a MockTestQuestionAdapter along
 * with the CreateMockTestViewModel. onViewCreated observes the view model's counts map and
 * selected total to drive the selection bar, and wires the status button to a summary dialog and
 * the next button to navigation. The view model comes from the activity, so other fragments of the
 * same activity get the same instance.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import security.CipherKeyProvider;
import util.ContextChecker;
import util.ViewBindingHelper;
import layouts.MockTestLayoutBinding;
import util.AssetPaths;

public class MockTestQuestionsFragment extends Fragment {

    public MockTestLayoutBinding binding;
    public CreateMockTestViewModel viewModel;
    /**
     * Filled in onCreate, which runs before onCreateView passes this same list to the adapter. It
     * stays empty if the asset cannot be read or decrypted, or if the arguments carry no
     * category_id.
     */
    public List<McqQuestion> questions;
    public MockTestQuestionAdapter adapter;
    /**
     * Stays 0 when the arguments lack "category_id"; it is passed unchanged to the adapter.
     */
    public int categoryId;
    public Handler handler = new Handler();
    /**
     * Set only in onCreateOptionsMenu, so it is null until the menu is built, which is why
     * onDestroyView checks it.
     */
    public SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the search view
        // is never set up.
        setHasOptionsMenu(true);
        // Scoped to the activity rather than the fragment, so the selection state survives this
        // fragment and is shared with the save and summary screens reached from here.
        viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        questions = new ArrayList<>();

        if (getArguments() != null) {
            if (getArguments().containsKey("category_id")) {
                categoryId = getArguments().getInt("category_id");
                String categoryFileName = getArguments().getString("category_file_name");

                // The file name from the arguments is joined under the mcqs_2 asset folder to form
                // the path opened below.
                String fileName = AssetPaths.join("mcqs_2/", categoryFileName);
                // Any exception, such as a missing asset, a wrong key or a class mismatch, is
                // printed and swallowed. Questions decrypted before the failure stay in the list,
                // because each one is added as soon as it is read.
                try {
                    AssetManager am = getContext().getAssets();
                    InputStream inputStream = am.open(fileName);
                    ObjectInputStream objInput = new ObjectInputStream(inputStream);
                    // The asset must hold one serialized List of SealedObject; the cast is
                    // unchecked, so a different element type fails only at the McqQuestion cast
                    // inside the loop.
                    List<SealedObject> data = (List<SealedObject>) objInput.readObject();
                    // One DES cipher is initialized once in decrypt mode and reused for every
                    // sealed entry. The key from CipherKeyProvider must be the one the entries
                    // were sealed with.
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
                    List<McqQuestion> tempCategoryQuestions4Decryption = new ArrayList<>();
                    for (SealedObject so : data) {
                        // Each entry is decrypted and deserialized, then appended in file order,
                        // so the adapter shows questions in the order they were stored.
                        McqQuestion question = (McqQuestion) so.getObject(cipher);
                        questions.add(question);
                    }
                    objInput.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn. missingId always holds the id being checked,
        // so the exception at the end names the first view that is absent.
        View view = inflater.inflate(R.layout.fragment_mock_test_questions, container, false);
        int missingId = R.id.btnNext;
        Button btnNext = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnNext);
        if (btnNext != null) {
            missingId = R.id.btnStatus;
            Button btnStatus = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnStatus);
            if (btnStatus != null) {
                missingId = R.id.frame_layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindingHelper.findChildViewById(view, R.id.frame_layout);
                if (frameLayout != null) {
                    missingId = R.id.layoutButtons;
                    LinearLayout layoutButtons = (LinearLayout) ViewBindingHelper.findChildViewById(view,
                            R.id.layoutButtons);
                    if (layoutButtons != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindingHelper.findChildViewById(view,
                                R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.recycler_view_mock_test_questions;
                            RecyclerView recyclerView = (RecyclerView) ViewBindingHelper.findChildViewById(view,
                                    R.id.recycler_view_mock_test_questions);
                            if (recyclerView != null) {
                                missingId = R.id.tvMockSelectionStatus;
                                TextView tvMockSelectionStatus = (TextView) ViewBindingHelper.findChildViewById(view,
                                        R.id.tvMockSelectionStatus);
                                if (tvMockSelectionStatus != null) {
                                    // The layout's root must be a RelativeLayout; the binding and
                                    // navigation later cast binding.root back to that type.
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new MockTestLayoutBinding(root, btnNext, btnStatus, frameLayout,
                                            layoutButtons, progressBar, recyclerView, tvMockSelectionStatus);
                                    ((RecyclerView) binding.sixth).setLayoutManager(new LinearLayoutManager(getContext()));
                                    // The adapter gets the same list instance filled in onCreate,
                                    // plus the category id and the shared view model.
                                    adapter = new MockTestQuestionAdapter(questions, categoryId, viewModel);
                                    ((RecyclerView) binding.sixth).setAdapter(adapter);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. The view is never returned
        // half-bound.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when the options menu was never created, since searchView is then null.
        if (searchView != null) {
            InputMethodManager imm;
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0); // hides the soft keyboard
            }
            // Detaches the focus listener installed in onCreateOptionsMenu, so focus changes after
            // the view is gone no longer clear the query or toggle the keyboard.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Each new counts map is handed to QuestionsMapObserver, which starts a thread running
        // MockMapSaveTask with it. Tying the observer to the view lifecycle removes it when the
        // view is destroyed.
        viewModel.countsLiveData.observe(getViewLifecycleOwner(), new QuestionsMapObserver(this));
        viewModel.selectedTotal.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                // A total of zero or below hides the selection bar and shows "0". For example, a
                // total of 3 makes the bar visible with the text "3".
                if (s <= 0) {
                    ((LinearLayout) binding.fourth).setVisibility(View.GONE);
                    ((TextView) binding.seventh).setText("0");
                } else {
                    ((LinearLayout) binding.fourth).setVisibility(View.VISIBLE);
                    ((TextView) binding.seventh).setText(String.valueOf(s));
                }
            }
        });
        ((Button) binding.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog listing viewModel.items through SelectionSummaryAdapter. Because
                // it is not cancelable, only the OK button closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selection Summary:".toUpperCase());
                builder.setIcon(R.mipmap.ic_launcher);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.alert_dialog_selection_summary, null);
                // Pass null as the parent view because its going in the dialog layout
                builder.setView(view);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_selection_summary);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new SelectionSummaryAdapter(viewModel.items));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        ((Button) binding.first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive when the activity is no longer valid do nothing, so
                // navigation is never attempted on a finishing host.
                if (!ContextChecker.isValid(getActivity())) {
                    return;
                }
                // When hasLoaded is false, the user goes on to save the selection as a mock test.
                // When it is true, the user goes to quiz settings with the name "Quick Random
                // Test", and is_quick_random_test is always true in this branch.
                if (!viewModel.hasLoaded) {
                    Navigation.findNavController((RelativeLayout) binding.root)
                            .navigate(R.id.action_mockTestQuestionsFragment_to_saveMockTestFragment, null, null);
                } else {
                    Bundle args = new Bundle();
                    args.putString("category_name", "Quick Random Test");
                    args.putBoolean("is_quick_random_test", viewModel.hasLoaded);
                    Navigation.findNavController((RelativeLayout) binding.root)
                            .navigate(R.id.quizSettingsFragment, args, null);
                }
            }
        });
    }

    /**
     * Called when the fragment needs to populate the options menu.
     *
     * @param menu     The options menu in which you place your items.
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // menu_search must already exist in the menu, since this method inflates nothing; the item
        // is only made visible and configured.
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        // Together with the next four calls, this opens the search field expanded and focused at
        // once, so the user can type without first tapping the icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // The keyboard's action key shows Done instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the keyboard. Losing focus empties the query, drops focus
                // and hides the keyboard, so a stale filter text does not linger on screen.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // Called when the action view
                    // loses focus
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm;
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0); // hides the soft keyboard
                    }
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the adapter on each keystroke, including an empty string when the query
                // is cleared on focus loss.
                adapter.filter.filter(newText);
                return false;
            }
        });
    }
}
