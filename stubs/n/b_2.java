package n;

import j.g0_2;
import j.r_2;

import m.d_2;
import m.g;

import t.p_2;

/**
 * Stand-in for the renamed Kotlin runtime's coroutine intrinsics: creating a coroutine,
 * intercepting a continuation and the suspended marker.
 */
public final class b_2 {

    private static final Object suspended = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };

    /**
     * Creates a coroutine that, when resumed, runs block(receiver, completion) and hands its result
     * to completion, unless the block suspended. A failure it is resumed with goes to completion.
     */
    public static <R, T> d_2<g0_2> a(p_2<? super R, ? super d_2<? super T>, ?> block, R receiver, d_2<? super T> completion) {
        return new d_2<g0_2>() {
            @Override
            public g getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object value = result instanceof r_2 ? result : block.invoke(receiver, completion);
                if (value != suspended)
                    completion.resumeWith(value);
            }
        };
    }

    /** The intercepted continuation: no context here holds an interceptor, so it is the continuation itself. */
    public static <T> d_2<T> b(d_2<T> continuation) {
        return continuation;
    }

    /** The marker a suspending call returns when it will resume its continuation later. */
    public static Object c() {
        return suspended;
    }
}
