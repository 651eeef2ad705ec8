/*
 * Collects a title for the current selection, writes it on the repository executor, then returns
 * to the saved list. The flag isEditingMockTest, fixed in onCreate, decides whether the title
 * field starts filled, which id the MockTest carries and whether old question rows are deleted
 * first. Rows are copied from the selection on the main thread, so later changes to the selection
 * do not reach the write.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import entity.MockTestQuestion;
import model.MockTest;
import viewmodel.ActionBarViewModel;

/**
 * Saves the selection of the activity-scoped CreateMockTestViewModel as a mock test with a title:
 * the MockTest and one MockTestQuestion row per selected question. Editing a saved test (the
 * create screen recorded its id in editedMockTestId) replaces the test and its rows.
 */
public class SaveMockTestFragment extends Fragment {

    public CreateMockTestViewModel mockTestViewModel;
    public ActionBarViewModel actionBarViewModel;
    public boolean isEditingMockTest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same selection the create and questions screens built; the store is not cleared.
        mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        actionBarViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
        // Editing needs both a loaded test and a non-zero id; every other case saves with id 0.
        isEditingMockTest = mockTestViewModel.isLoaded && mockTestViewModel.editedMockTestId != 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actionBarViewModel.title.setValue("Save Mock Test");
        return inflater.inflate(R.layout.fragment_save_mock_test, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final EditText title = view.findViewById(R.id.editTextMockTestTitle);
        if (isEditingMockTest)
            title.setText(mockTestViewModel.editedMockTestTitle);
        ((TextView) view.findViewById(R.id.tvSelectedQuestions))
                .setText("Selected questions: " + mockTestViewModel.selectedQuestions.size());

        ((Button) view.findViewById(R.id.btnSaveMockTest)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an all-space title count as empty, so it gets the error and
                // nothing is saved.
                String mockTestTitle = title.getText().toString().trim();
                if (mockTestTitle.isEmpty()) {
                    title.setError("Enter a title");
                    return;
                }
                save(mockTestTitle);
            }
        });
    }

    /**
     * The rows are taken from the selection on the main thread; the writes run on the repository
     * executor, then the saved list opens with the dashboard below it.
     */
    public void save(final String mockTestTitle) {
        final List<MockTestQuestion> rows = new ArrayList<>();
        // Builds one row per selection entry; mockTestId is filled in only after the insert
        // returns the test's id.
        for (CreateMockTestViewModel.SelectedQuestion selected : mockTestViewModel.selectedQuestions.values()) {
            MockTestQuestion row = new MockTestQuestion();
            row.categoryId = selected.categoryId;
            row.questionId = selected.questionId;
            rows.add(row);
        }
        final MockTest mockTest = new MockTest();
        mockTest.id = isEditingMockTest ? mockTestViewModel.editedMockTestId : 0;
        mockTest.title = mockTestTitle;
        mockTest.totalQuestions = rows.size();
        // The creation time is stamped on every save, edits included.
        mockTest.creationDateTime = LocalDateTime.now();

        final CreateMockTestViewModel viewModel = mockTestViewModel;
        viewModel.mockTestRepository2.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The insert's long row id is narrowed to int and becomes each row's mockTestId.
                int mockTestId = (int) viewModel.mockTestRepository2.dao.insert(mockTest);
                // Deleting before insertAll means an edited test ends up with only the new
                // selection's rows.
                if (isEditingMockTest)
                    viewModel.mockTestRepository.dao.deleteMockQuestions(mockTestId);
                for (MockTestQuestion row : rows)
                    row.mockTestId = mockTestId;
                viewModel.mockTestRepository.dao.insertAll(rows);

                viewModel.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the isAdded check, so the view model keeps the saved title
                        // even if the fragment has already gone.
                        viewModel.editedMockTestTitle = mockTestTitle;
                        if (!isAdded())
                            return;
                        Toast.makeText(getContext(), "Mock test saved", Toast.LENGTH_SHORT).show();
                        // popUpTo the dashboard, not inclusive, clears everything above the
                        // dashboard, so going back from the saved list returns to the dashboard
                        // rather than to this screen or the create screen.
                        Navigation.findNavController(requireView()).navigate(R.id.mockTestsFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());
                    }
                });
            }
        });
    }
}
