package coroutines.intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineStarter {

    /**
     * Dispatches completion with Unit. If that throws, exceptionContinuation is resumed with the
     * failure and the exception is then rethrown.
     */
    public final static void startCoroutineCancellable(Continuation<? super Unit> completion, Continuation<?> exceptionContinuation)
    {
        try {

            // Start Coroutine routine
            Continuation intercepted = IntrinsicsKt.intercepted(completion);
            DispatchedContinuationKt.resumeCancellableWith(intercepted,Unit.INSTANCE,null);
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
    public final static <R,T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable,Unit> onCancellation)
    {
        try {
            // Start Coroutine routine
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block,receiver,completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted,Unit.INSTANCE,onCancellation);
        }
        catch (Throwable ex)
        {
            // Local function resume with exception
            resumeWithException(completion,ex);
        }

    }

    // Default-argument bridge: bit 4 of the mask leaves onCancellation unset
    public static void startCoroutine$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker)
    {
        startCoroutine(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    /**
     * Resumes the continuation with the failure before rethrowing, so both the continuation and
     * the caller see the error.
     */
    private final static void resumeWithException(Continuation<?> continuation, Throwable exception)
    {
        continuation.resumeWith(ResultKt.createFailure(exception));
        throw sneakyThrow(exception);
    }

    // Rethrows any Throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
