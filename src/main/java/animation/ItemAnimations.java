/*
 * Sets a row number on a TextView; showCounter and animate both only delegate to setCounter, so
 * all three produce the same text.
 */
package animation;

import android.widget.TextView;

/**
 * Sets the row number of a list item.
 */
public class ItemAnimations {

    /**
     * Shows position + offset, the 1-based row number when offset is 1.
     */
    public static void setCounter(int position, int offset, TextView counter) {
        // Example: position 4 with offset 1 shows "5".
        counter.setText(String.valueOf(position + offset));
    }

    public static void showCounter(int position, int offset, TextView counter) {
        setCounter(position, offset, counter);
    }

    public static void animate(int position, int offset, TextView counter) {
        setCounter(position, offset, counter);
    }
}
