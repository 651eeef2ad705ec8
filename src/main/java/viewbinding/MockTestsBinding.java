/*
 * Typed holder for the custom random mock test layout. The fragment builds it once from the root
 * FrameLayout and three child views, then reads the fields directly; getRoot returns the same
 * FrameLayout as root.
 */
package viewbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout fragment_custom_random_mock_test, looked up by CustomRandomMockTestFragment.
 */
public final class MockTestsBinding {

    public final FrameLayout root;
    public final Button buttonGenerateCustomRandomMockTest;
    public final LinearLayout progressBarLinearLayout;
    public final RecyclerView recyclerViewCustomRandomMockTest;

    /**
     * Stored as given, with no null check.
     */
    public MockTestsBinding(FrameLayout root, Button buttonGenerateCustomRandomMockTest,
                            LinearLayout progressBarLinearLayout, RecyclerView recyclerViewCustomRandomMockTest) {
        this.root = root;
        this.buttonGenerateCustomRandomMockTest = buttonGenerateCustomRandomMockTest;
        this.progressBarLinearLayout = progressBarLinearLayout;
        this.recyclerViewCustomRandomMockTest = recyclerViewCustomRandomMockTest;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
