/*
 * Holds the root and seven child views of either of two layouts. They are stored once through the
 * constructor and read by fragments that cast each field to the view type the layout has at that
 * position.
 */
package layouts;

import android.view.View;

/**
 * The views of two layouts, in the order their fragments look them up: fragment_mock_tests_dashboard
 * (root NestedScrollView; six CardViews, then the progress LinearLayout) and
 * fragment_mock_test_questions (root RelativeLayout; btnNext, btnStatus, frame_layout, layoutButtons,
 * progressBar, the RecyclerView, tvMockSelectionStatus). The readers cast each field.
 */
public final class MockTestLayoutBinding {

    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;
    public final View seventh;

    /**
     * Each argument keeps its position, so a reader that casts first to a CardView depends on the
     * caller passing the dashboard's views in that order; nothing here checks the types.
     */
    public MockTestLayoutBinding(View root, View first, View second, View third, View fourth, View fifth,
                                 View sixth, View seventh) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
