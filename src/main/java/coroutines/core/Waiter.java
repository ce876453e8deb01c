package coroutines.core;

import j.g0_2;

/**
 * Subclasses decide, for a given state F, whether to resume and which waiters to take.
 */
public abstract class Waiter<F>{

    public abstract boolean tryResume(F state);

    public abstract  m.d_2<g0_2>[] takeWaiters(F state);

}
