/*
 * Creates an empty Integer array of the requested length, shared as an IntFunction through the
 * single INSTANCE.
 */
package app.quiz;

import java.util.function.IntFunction;

public final class IntegerArrayCreatorThree implements IntFunction {
    public static final IntegerArrayCreatorThree INSTANCE = new IntegerArrayCreatorThree();

    @Override
    public final Object apply(int size) {
        return new Integer[size];
    }
}
