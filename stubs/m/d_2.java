package m;

/**
 * Stand-in for the renamed Kotlin runtime's continuation: the rest of a coroutine, waiting for
 * the result of the step it suspended on.
 */
public interface d_2<T> {

    g getContext();

    /** Takes a value, or a failure made by j.r_2.a. */
    void resumeWith(Object result);
}
