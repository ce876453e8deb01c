package coroutines;

import coroutines.core.FlowCollectorAdapter;
import coroutines.intrinsics.CoroutineStarter;

import java.util.ArrayList;
import java.util.List;

/** Starts a coroutine whose block emits two values into a channel that the caller hands in. */
public class CoroutineExample {

    public static void main(String[] args) {
        List<String> received = new ArrayList<>();
        e0.y_2<String> channel = (value, continuation) -> {
            received.add(value);
            return j.g0_2.a;
        };
        m.d_2<Object> completion = new m.d_2<Object>() {
            public m.g getContext() {
                return m.h_2.e;
            }

            public void resumeWith(Object result) {
                System.out.println("completion got: " + result);
            }
        };
        CoroutineStarter.startCoroutine((FlowCollectorAdapter<String> flow, m.d_2<? super Object> continuation) -> {
            flow.emit("one", continuation);
            flow.emit("two", continuation);
            return "done";
        }, new FlowCollectorAdapter<>(channel), completion, null);
        System.out.println("channel received: " + received);
    }
}
