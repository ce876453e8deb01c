package coroutines.core;

import t.p_2;

/**
 * Pairs a Throwable with a context. Every m.g method forwards unchanged to the wrapped context, so
 * the error is reachable only through the field.
 */
public final class ErrorContext implements m.g {

    public final Throwable error;

    private final m.g context;

    public ErrorContext(Throwable throwable, m.g context)
    {
        this.error = throwable;
        this.context = context;
    }

    @Override
    public <E extends m.g.b_2> E a(m.g.c_2<E> key) {
        return context.a(key);
    }

    @Override
    public m.g d(m.g other) {
        return context.d(other);
    }

    @Override
    public m.g x(m.g.c_2<?> key) {
        return context.x(key);
    }

    @Override
    public <R> R y(R initial, p_2<? super R, ? super m.g.b_2, ? extends R> operation) {
        return context.y(initial, operation);
    }
}
