package kotlinx.coroutines.internal;

import j.g0_2;

import m.d_2;

import t.l_2;

/**
 * Stand-in for kotlinx.coroutines' cancellable dispatch. Nothing here has a dispatcher or a job
 * that can be cancelled, so the continuation is resumed at once, on the calling thread.
 */
public final class DispatchedContinuationKt {

    public static <T> void resumeCancellableWith(d_2<? super T> continuation, Object result, l_2<? super Throwable, g0_2> onCancellation) {
        continuation.resumeWith(result);
    }

    // Default-argument bridge: bit 2 of the mask leaves onCancellation unset
    public static void resumeCancellableWith$default(d_2 continuation, Object result, l_2 onCancellation, int mask, Object marker) {
        resumeCancellableWith(continuation, result, (mask & 2) != 0 ? null : onCancellation);
    }
}
