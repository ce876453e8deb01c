package coroutines.core;

import j.g0_2;

public final class EmptyWaiters {

    /**
     * Shared zero-length array, so callers can return no waiters without allocating a new one.
     */
    public static final m.d_2<g0_2>[] emptyWaiters = new m.d_2[0];


}
