/*
 * Holds already-found views of the create-mock-test layout as final fields and does no inflation
 * or lookup of its own. Whoever builds it must pass each view in the constructor's order.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout fragment_create_mock_test, looked up by CreateMockTestFragment.
 */
public final class CreateMockTestBinding {

    /**
     * A RelativeLayout, so the layout's top view must be one.
     */
    public final RelativeLayout root;
    public final Button btnNext;
    public final Button btnQuickRandomTest;
    public final Button btnStatus;
    public final FrameLayout frameLayout;
    public final LinearLayout layoutButtons;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView tvMockSelectionStatus;

    /**
     * Arguments are stored as given with no null check, so a wrong or missing view surfaces only
     * when the field is first used.
     */
    public CreateMockTestBinding(RelativeLayout root, Button btnNext, Button btnQuickRandomTest, Button btnStatus,
                                 FrameLayout frameLayout, LinearLayout layoutButtons, ProgressBar progressBar,
                                 RecyclerView recyclerView, TextView tvMockSelectionStatus) {
        this.root = root;
        this.btnNext = btnNext;
        this.btnQuickRandomTest = btnQuickRandomTest;
        this.btnStatus = btnStatus;
        this.frameLayout = frameLayout;
        this.layoutButtons = layoutButtons;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvMockSelectionStatus = tvMockSelectionStatus;
    }
}
