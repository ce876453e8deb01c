package m;

import t.p_2;

/**
 * Stand-in for the renamed Kotlin runtime's coroutine context: a set of elements, each under its
 * key.
 */
public interface g {

    /** The element under key, or null. */
    <E extends b_2> E a(c_2<E> key);

    /** This context plus the elements of other. */
    g d(g other);

    /** This context less the element under key. */
    g x(c_2<?> key);

    /** Folds operation over the elements, starting from initial. */
    <R> R y(R initial, p_2<? super R, ? super b_2, ? extends R> operation);

    /** An element of a context. */
    interface b_2 extends g {}

    /** The key of an element of type E. */
    interface c_2<E extends b_2> {}
}
