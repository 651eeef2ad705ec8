package androidx.fragment.app;

import android.view.View;

/**
 * A hand-written view binding holding a layout's root and two of its views. Both users cast each
 * field to its real type: QuestionAndAnswersFragment (root, favourite-questions card,
 * interview-questions card) and QuizResultFragment (root, result list, title).
 */
public final class i0_2 {
    public final View n;
    public final View o;
    public final View p;

    public i0_2(View n, View o, View p) {
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
