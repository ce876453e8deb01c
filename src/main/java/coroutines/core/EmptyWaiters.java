/*
 * Shares one zero-length continuation array, so an empty waiter list needs no new allocation.
 */
package coroutines.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyWaiters {

    public static final Continuation<Unit>[] emptyWaiters = new Continuation[0];


}
