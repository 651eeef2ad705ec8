/*
 * Starts the app once through AppDriver and prints the toolbar title. It then prints every card
 * label on the first screen by walking its view tree.
 */
package com.garnero.data_structures_concise_notes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README, "Start"): launches MainActivity as the launcher does and prints what
 * its first screen shows. Its name keeps it out of `mvn -B test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        System.out.println("Toolbar: " + app.activity.toolbar.getTitle());
        print(app.current().getView());
    }

    /**
     * Recurses through view groups and stops at each CardView, taking its first child as a
     * TextView label. A card laid out another way would fail the cast.
     */
    private static void print(View view) {
        if (view instanceof CardView) {
            System.out.println("Card: " + ((TextView) ((CardView) view).getChildAt(0)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
