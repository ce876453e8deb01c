package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import coroutines.core.ErrorContext;
import coroutines.core.FlowAbortedException;
import coroutines.core.FlowCollectorAdapter;
import coroutines.core.FlowExceptionUtil;
import coroutines.intrinsics.CoroutineStarter;

import j.g0_2;
import j.r_2;

import java.util.ArrayList;
import java.util.List;

import m.d_2;
import m.g;
import m.h_2;

import org.junit.Test;

public class CoroutineHelpersTest {

    /** A continuation that records what it is resumed with, and throws failure if one is set. */
    private static final class Recorder implements d_2<Object> {
        final List<Object> results = new ArrayList<>();
        RuntimeException failure;

        @Override
        public g getContext() {
            return h_2.e;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
            if (failure != null)
                throw failure;
        }
    }

    private static Throwable failureOf(Recorder recorder) {
        return ((r_2) recorder.results.get(0)).exception;
    }

    @Test
    public void startCoroutineCancellableResumesWithUnitOrReportsTheFailure() {
        Recorder completion = new Recorder();
        Recorder fatal = new Recorder();
        CoroutineStarter.startCoroutineCancellable(completion, fatal);
        assertEquals(List.of(g0_2.a), completion.results);

        completion.failure = new IllegalStateException("boom");
        assertSame(completion.failure, assertThrows(IllegalStateException.class,
                () -> CoroutineStarter.startCoroutineCancellable(completion, fatal)));
        assertSame(completion.failure, failureOf(fatal));
    }

    @Test
    public void startCoroutineHandsTheBlocksResultToTheCompletion() {
        Recorder completion = new Recorder();
        CoroutineStarter.startCoroutine((String receiver, d_2<? super Object> c) -> receiver + "!", "hi", completion, null);
        CoroutineStarter.startCoroutine$default((t.p_2<String, Object, Object>) (receiver, c) -> receiver + "?", "hi", completion, null, 4, null);
        assertEquals(List.of("hi!", "hi?"), completion.results);
    }

    @Test
    public void startCoroutineReportsAThrowingBlockAndRethrows() {
        Recorder completion = new Recorder();
        RuntimeException boom = new RuntimeException("boom");
        assertSame(boom, assertThrows(RuntimeException.class, () -> CoroutineStarter.startCoroutine(
                (Object receiver, d_2<? super Object> c) -> { throw boom; }, null, completion, null)));
        assertSame(boom, failureOf(completion));
    }

    @Test
    public void emitSendsIntoTheChannelAndPassesOnlyTheSuspendedMarker() {
        List<Object> sent = new ArrayList<>();
        List<Object> answers = new ArrayList<>(List.of(n.b_2.c(), "sent"));
        FlowCollectorAdapter<String> flow = new FlowCollectorAdapter<>((String value, d_2<? super g0_2> c) -> {
            sent.add(value);
            return answers.remove(0);
        });
        assertSame(n.b_2.c(), flow.emit("a", new Recorder()));
        assertSame(g0_2.a, flow.emit("b", new Recorder()));
        assertEquals(List.of("a", "b"), sent);
    }

    @Test
    public void onlyTheOwnersAbortIsSwallowed() {
        FlowCollectorAdapter<String> owner = new FlowCollectorAdapter<>((String value, d_2<? super g0_2> c) -> g0_2.a);
        FlowExceptionUtil.rethrowIfForeign(new FlowAbortedException(owner), owner);
        FlowAbortedException foreign = new FlowAbortedException(new Object());
        assertSame(foreign, assertThrows(FlowAbortedException.class, () -> FlowExceptionUtil.rethrowIfForeign(foreign, owner)));
    }

    @Test
    public void errorContextKeepsItsErrorAndForwardsToItsContext() {
        Throwable error = new Throwable();
        ErrorContext context = new ErrorContext(error, h_2.e);
        g other = new ErrorContext(null, h_2.e);
        assertSame(error, context.error);
        assertEquals(null, context.a(new g.c_2<g.b_2>() {}));
        assertSame(other, context.d(other));
        assertSame(h_2.e, context.x(new g.c_2<g.b_2>() {}));
        assertEquals("initial", context.y("initial", (acc, element) -> acc + element));
    }
}
