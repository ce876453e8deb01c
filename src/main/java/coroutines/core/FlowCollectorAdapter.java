package coroutines.core;

import e0.y_2;

import j.g0_2;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter<T> implements FlowCollector<T> {

    private final y_2<T> delegate;

    public FlowCollectorAdapter(y_2<? super T> delegate)
    {
        this.delegate = (y_2<T>) delegate;
    }

    @Override
    public Object emit(T t, m.d_2<? super g0_2> continuation) {
        final Object result  = delegate.B(t,continuation);
        // The delegate's n.b_2.c() result is passed through unchanged. Any other result is
        // replaced by g0_2.a.
        if(result == n.b_2.c())
            return result;
        return g0_2.a;
    }
}
