package m;

import t.p_2;

/**
 * Stand-in for the renamed Kotlin runtime's empty coroutine context, the single instance e.
 */
public final class h_2 implements g {

    public static final h_2 e = new h_2();

    private h_2() {}

    @Override
    public <E extends b_2> E a(c_2<E> key) {
        return null;
    }

    @Override
    public g d(g other) {
        return other;
    }

    @Override
    public g x(c_2<?> key) {
        return this;
    }

    @Override
    public <R> R y(R initial, p_2<? super R, ? super b_2, ? extends R> operation) {
        return initial;
    }
}
