package e0;

import j.g0_2;

import m.d_2;

/** Stand-in for kotlinx.coroutines' send channel, renamed. */
public interface y_2<E> {

    /** Sends value; returns n.b_2.c() when the sender is to be resumed later through continuation. */
    Object B(E value, d_2<? super g0_2> continuation);
}
