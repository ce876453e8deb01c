package coroutines.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Singleton continuation. Its context is always empty, and resumeWith discards whatever result
 * it is given.
 */
final class EmptyContinuation implements Continuation<Object> {

    public final static EmptyContinuation instance = new EmptyContinuation();

    private final static CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation() {}

    @Override
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(Object o) {
        // Do not do anything on resume with EmptyContinuation.
    }
}
