package coroutines.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Pairs a Throwable with a context. Every method forwards unchanged to the wrapped context, so
 * the error is reachable only through the field.
 */
public final class ErrorContext implements CoroutineContext {

    public final Throwable error;

    private final CoroutineContext context;

    public ErrorContext(Throwable throwable, CoroutineContext context)
    {
        this.error = throwable;
        this.context = context;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return context.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return context.plus(other);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return context.minusKey(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return context.fold(initial, operation);
    }
}
