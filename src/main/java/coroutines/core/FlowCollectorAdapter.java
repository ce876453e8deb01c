/*
 * Lets a send channel act as a flow collector: each emitted value is passed to the channel's send
 * together with the caller's continuation, so emission suspends exactly when the send suspends.
 */
package coroutines.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter<T> implements FlowCollector<T> {

    /**
     * Receives every emitted value; its element type may be any supertype of T.
     */
    private final SendChannel<? super T> delegate;

    public FlowCollectorAdapter(SendChannel<? super T> delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public Object emit(T t, Continuation<? super Unit> continuation) {
        final Object result  = delegate.send(t,continuation);
        // The delegate's COROUTINE_SUSPENDED result is passed through unchanged. Any other result is
        // replaced by Unit.
        if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        return Unit.INSTANCE;
    }
}
