/*
 * Lists the saved mock tests. onCreateView binds the create button, the empty-view text and the
 * recycler view. onViewCreated gets the LiveData of all mock tests from the repository's DAO,
 * caching it on both the repository and the view model, then observes it. A null or empty list
 * shows the empty text and a create button; any other list sets up the recycler with a new
 * MockTestsAdapter on each change. Unlike the other mock-test screens, the view model here is
 * scoped to this fragment.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import bindings.MockTestsBinding;
import util.ViewBindingHelper;
import model.MockTest;
import repository.MockTestRepository2;
import app.ui.MockTestsAdapter;

import java.util.List;

public class MockTestsFragment extends Fragment {

    public MockTestsBinding binding;
    public CreateMockTestViewModel viewModel;
    /**
     * Holds the most recent list delivered by the LiveData observer; it is passed to each new
     * adapter.
     */
    public List<MockTest> mockTests;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mock_tests, container, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first one that is absent.
        int missingId = R.id.btnCreateMockTest;
        Button btnCreateMockTest = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnCreateMockTest);
        if (btnCreateMockTest != null) {
            missingId = R.id.empty_view;
            TextView emptyView = (TextView) ViewBindingHelper.findChildViewById(view, R.id.empty_view);
            if (emptyView != null) {
                missingId = R.id.recycler_view_mock_tests;
                RecyclerView recyclerView = (RecyclerView) ViewBindingHelper.findChildViewById(view,
                        R.id.recycler_view_mock_tests);
                if (recyclerView != null) {
                    // The layout's root must be a FrameLayout; the binding keeps it and returns it
                    // as the fragment's view.
                    return (binding = new MockTestsBinding((FrameLayout) view, btnCreateMockTest, emptyView,
                            recyclerView)).getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        CreateMockTestViewModel viewModel = this.viewModel;
        // The DAO query runs at most once per view model. A LiveData already cached on the
        // repository is reused rather than queried again.
        if (viewModel.mockTests == null) {
            MockTestRepository2 repository2 = viewModel.mockTestRepository2;
            if (repository2.mockTests == null) {
                repository2.mockTests = repository2.dao.getAll();
            }
            viewModel.mockTests = repository2.mockTests;
        }
        viewModel.mockTests.observe(getViewLifecycleOwner(), new Observer<List<? extends MockTest>>() {
            @Override
            public void onChanged(List<? extends MockTest> mockTests) {
                // The observed list is cast unchecked to List<MockTest> so that it can be stored
                // and handed to the adapter.
                MockTestsFragment.this.mockTests = (List<MockTest>) mockTests;
                // Both null and size 0 lead to the empty state, and the create button gets its
                // click listener only in this branch.
                if (mockTests == null || mockTests.size() == 0) {
                    ((RecyclerView) binding.recyclerViewMockTests).setVisibility(View.GONE);
                    ((TextView) binding.emptyView).setVisibility(View.VISIBLE);
                    ((Button) binding.btnCreateMockTest).setVisibility(View.VISIBLE);
                    ((Button) binding.btnCreateMockTest).setOnClickListener(new CreateMockTestClickListener(MockTestsFragment.this));
                } else {
                    ((RecyclerView) binding.recyclerViewMockTests).setLayoutManager(new LinearLayoutManager(getContext()));
                    ((RecyclerView) binding.recyclerViewMockTests).setAdapter(
                            new MockTestsAdapter(MockTestsFragment.this.mockTests, MockTestsFragment.this.viewModel));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the cached LiveData lasts only as long as this fragment
        // does.
        viewModel = new ViewModelProvider(this).get(CreateMockTestViewModel.class);
    }
}
