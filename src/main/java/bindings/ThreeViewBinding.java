/*
 * Holds three views typed only as View, so every use needs a cast whose target depends on the
 * layout the caller built it from.
 */
package bindings;

import android.view.View;

/**
 * A hand-written view binding holding a layout's root and two of its views. Both users cast each
 * field to its real type: QuestionAndAnswersFragment (root, favourite-questions card,
 * interview-questions card) and QuizResultFragment (root, result list, title).
 */
public final class ThreeViewBinding {
    public final View root;
    public final View first;
    public final View second;

    /**
     * Arguments are stored as given; what first and second mean is decided by each caller.
     */
    public ThreeViewBinding(View root, View first, View second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
