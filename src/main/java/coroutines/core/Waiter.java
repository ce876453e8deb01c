/*
 * Declares two abstract operations on a state of type F: a boolean resume attempt and extraction
 * of a Unit continuation array.
 */
package coroutines.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class Waiter<F>{

    public abstract boolean tryResume(F state);

    public abstract  Continuation<Unit>[] takeWaiters(F state);

}
