/*
 * Unit tests for the coroutine helpers. Each case calls CoroutineStarter, FlowCollectorAdapter,
 * FlowExceptionUtil or ErrorContext directly and passes Recorder continuations. It then asserts on
 * exactly which values each continuation was resumed with and which exception escaped to the
 * caller.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import coroutines.core.ErrorContext;
import coroutines.core.FlowAbortedException;
import coroutines.core.FlowCollectorAdapter;
import coroutines.core.FlowExceptionUtil;
import coroutines.intrinsics.CoroutineStarter;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import org.junit.Test;

public class CoroutineHelpersTest {

    /** A continuation that records what it is resumed with, and throws failure if one is set. */
    private static final class Recorder implements Continuation<Object> {
        final List<Object> results = new ArrayList<>();
        /**
         * Set between calls to make the next resume fail after it is recorded. A test can then see
         * both the value and what the helper does with the thrown exception.
         */
        RuntimeException failure;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // Recording comes before the throw, so a resume that fails still appears in results.
            results.add(result);
            if (failure != null)
                throw failure;
        }
    }

    @Test
    public void startCoroutineCancellableResumesWithUnitOrReportsTheFailure() {
        Recorder completion = new Recorder();
        Recorder fatal = new Recorder();
        CoroutineStarter.startCoroutineCancellable(completion, fatal);
        // A start whose completion does not throw resumes completion once with Unit and leaves
        // fatal untouched.
        assertEquals(List.of(Unit.INSTANCE), completion.results);

        completion.failure = new IllegalStateException("boom");
        assertSame(completion.failure, assertThrows(IllegalStateException.class,
                () -> CoroutineStarter.startCoroutineCancellable(completion, fatal)));
        // fatal gets exactly one resume: the Result failure wrapping the same exception. The list
        // comparison holds because Kotlin's Result failure compares equal when the wrapped
        // exceptions are equal.
        assertEquals(List.of(ResultKt.createFailure(completion.failure)), fatal.results);
    }

    @Test
    public void startCoroutineHandsTheBlocksResultToTheCompletion() {
        Recorder completion = new Recorder();
        CoroutineStarter.startCoroutine((String receiver, Continuation<? super Object> c) -> receiver + "!", "hi", completion, null);
        // The $default entry point, given mask 4 and a null last argument, still delivers its
        // block's result to the same completion.
        CoroutineStarter.startCoroutine$default((Function2<String, Object, Object>) (receiver, c) -> receiver + "?", "hi", completion, null, 4, null);
        assertEquals(List.of("hi!", "hi?"), completion.results);
    }

    @Test
    public void startCoroutineReportsAFailedDispatchAndRethrows() {
        Recorder completion = new Recorder();
        completion.failure = new IllegalStateException("boom");
        assertSame(completion.failure, assertThrows(IllegalStateException.class, () -> CoroutineStarter.startCoroutine(
                (Object receiver, Continuation<? super Object> c) -> "done", null, completion, null)));
        // The completion is resumed twice: first with the block's value, then, after that resume
        // throws, with a failure wrapping the exception. startCoroutine then rethrows the same
        // exception to the caller.
        assertEquals(List.of("done", ResultKt.createFailure(completion.failure)), completion.results);
    }

    @Test
    public void emitSendsIntoTheChannelAndPassesTheSuspendedMarkerOn() {
        Channel<String> buffered = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        // With room in the buffer the send completes at once, so emit returns Unit and the value
        // can be polled.
        assertSame(Unit.INSTANCE, new FlowCollectorAdapter<>(buffered).emit("a", new Recorder()));
        assertEquals("a", buffered.poll());
        Channel<String> rendezvous = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        // A rendezvous channel with no receiver cannot take the value now, so emit returns the
        // COROUTINE_SUSPENDED marker rather than Unit.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), new FlowCollectorAdapter<>(rendezvous).emit("b", new Recorder()));
    }

    @Test
    public void onlyTheOwnersAbortIsSwallowed() {
        FlowCollectorAdapter<String> owner = new FlowCollectorAdapter<>(ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null));
        // An abort whose error field is the owner returns quietly. One from any other object is
        // rethrown as the same instance.
        FlowExceptionUtil.rethrowIfForeign(new FlowAbortedException(owner), owner);
        FlowAbortedException foreign = new FlowAbortedException(new Object());
        assertSame(foreign, assertThrows(FlowAbortedException.class, () -> FlowExceptionUtil.rethrowIfForeign(foreign, owner)));
    }

    @Test
    public void errorContextKeepsItsErrorAndForwardsToItsContext() {
        Throwable error = new Throwable();
        ErrorContext context = new ErrorContext(error, EmptyCoroutineContext.INSTANCE);
        // A null error is accepted, giving a second, distinct context to pass to plus.
        CoroutineContext other = new ErrorContext(null, EmptyCoroutineContext.INSTANCE);
        assertSame(error, context.error);
        // These answers match EmptyCoroutineContext's own: no element for a new key, plus
        // returning the other context, minusKey giving the empty context, and fold returning the
        // initial value unchanged.
        assertEquals(null, context.get(new CoroutineContext.Key<CoroutineContext.Element>() {}));
        assertSame(other, context.plus(other));
        assertSame(EmptyCoroutineContext.INSTANCE, context.minusKey(new CoroutineContext.Key<CoroutineContext.Element>() {}));
        assertEquals("initial", context.fold("initial", (acc, element) -> acc + element));
    }
}
