package coroutines.core;

/**
 * Singleton continuation. Its context is always m.h_2.e, and resumeWith discards whatever result
 * it is given.
 */
final class EmptyContinuation implements m.d_2<Object> {

    public final static EmptyContinuation instance = new EmptyContinuation();

    private final static m.g emptyContext = m.h_2.e;

    private EmptyContinuation() {}

    @Override
    public m.g getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(Object o) {
        // Do not do anything on resume with EmptyContinuation.
    }
}
