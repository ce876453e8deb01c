package coroutines.intrinsics;

import j.g0_2;
import j.q_2;
import j.r_2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import m.d_2;

import t.l_2;
import t.p_2;

public final class CoroutineStarter {

    /**
     * Dispatches completion with g0_2.a. If that throws, exceptionContinuation is resumed with the
     * failure and the exception is then rethrown.
     */
    public final static void startCoroutineCancellable(d_2<? super g0_2> completion, d_2<?> exceptionContinuation)
    {
        try {

            // Start Coroutine routine
            d_2 intercepted = n.b_2.b(completion);
            q_2.a_2 _result = q_2.f;
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted,q_2.b(g0_2.a),null,2,null);
        }
        catch (Throwable ex)
        {
            // Local function resume with exception
            resumeWithException(exceptionContinuation, ex);
        }



    }

    /**
     * Builds the coroutine from block and receiver, then dispatches it with onCancellation. A
     * throw resumes completion with the failure and then propagates.
     */
    public final static <R,T> void startCoroutine(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> completion, l_2<? super Throwable,g0_2> onCancellation)
    {
        try {
            // Start Coroutine routine
            d_2 intercepted = n.b_2.b(n.b_2.a(block,receiver,completion));
            q_2.a_2 _result = q_2.f;
            DispatchedContinuationKt.resumeCancellableWith(intercepted,q_2.b(g0_2.a),onCancellation);
        }
        catch (Throwable ex)
        {
            // Local function resume with exception
            resumeWithException(completion,ex);
        }

    }

    // Default-argument bridge: bit 4 of the mask leaves onCancellation unset
    public static void startCoroutine$default(p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object marker)
    {
        startCoroutine(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    /**
     * Resumes the continuation with the failure before rethrowing, so both the continuation and
     * the caller see the error.
     */
    private final static void resumeWithException(d_2<?> continuation, Throwable exception)
    {
        q_2.a_2 _result = q_2.f;
        continuation.resumeWith(q_2.b(r_2.a(exception)));
        throw sneakyThrow(exception);
    }

    // Rethrows any Throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
