/*
 * Starts a coroutine through CoroutineStarter whose block emits "one" and "two" via a
 * FlowCollectorAdapter into an unbounded channel. The block returns "done" to a completion that
 * prints it. main then polls both values back out of the channel.
 */
package coroutines;

import coroutines.core.FlowCollectorAdapter;
import coroutines.intrinsics.CoroutineStarter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** Starts a coroutine whose block emits two values into a channel that the caller hands in. */
public class CoroutineExample {

    /**
     * Suppresses the warning for Channel.poll, which kotlinx.coroutines marks deprecated.
     */
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        // With UNLIMITED capacity each emit completes without suspending, so both values are
        // already buffered when the polls run.
        Channel<String> channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        Continuation<Object> completion = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                System.out.println("completion got: " + result);
            }
        };
        CoroutineStarter.startCoroutine((FlowCollectorAdapter<String> flow, Continuation<? super Object> continuation) -> {
            flow.emit("one", continuation);
            flow.emit("two", continuation);
            return "done";
        }, new FlowCollectorAdapter<>(channel), completion, null);
        // Each poll takes one buffered value in send order, so this prints [one, two]. On an empty
        // channel poll gives null.
        System.out.println("channel received: [" + channel.poll() + ", " + channel.poll() + "]");
    }
}
