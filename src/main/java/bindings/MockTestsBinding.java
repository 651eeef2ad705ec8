/*
 * Holds the root, create button, empty text and list of the mock tests screen, all passed in by
 * the caller; no view lookup happens here.
 */
package bindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout fragment_mock_tests, looked up by MockTestsFragment.
 */
public final class MockTestsBinding {

    public final FrameLayout root;
    public final Button btnCreateMockTest;
    public final TextView emptyView;
    public final RecyclerView recyclerViewMockTests;

    public MockTestsBinding(FrameLayout root, Button btnCreateMockTest, TextView emptyView,
                            RecyclerView recyclerViewMockTests) {
        this.root = root;
        this.btnCreateMockTest = btnCreateMockTest;
        this.emptyView = emptyView;
        this.recyclerViewMockTests = recyclerViewMockTests;
    }

    /**
     * Returns the same object as the root field.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
