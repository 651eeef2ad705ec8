/*
 * Creates an empty Integer array of the requested length, shared as an IntFunction through the
 * single INSTANCE.
 */
package app.quiz;

import java.util.function.IntFunction;

public final class IntegerArrayCreatorTwo implements IntFunction {
    public static final IntegerArrayCreatorTwo INSTANCE = new IntegerArrayCreatorTwo();

    @Override
    public final Object apply(int size) {
        return new Integer[size];
    }
}
