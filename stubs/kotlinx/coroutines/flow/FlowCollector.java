package kotlinx.coroutines.flow;

import j.g0_2;

/** Stand-in for kotlinx.coroutines' flow collector, over the renamed continuation m.d_2. */
public interface FlowCollector<T> {

    /** Takes value; returns n.b_2.c() when it suspended and will resume continuation later. */
    Object emit(T value, m.d_2<? super g0_2> continuation);
}
