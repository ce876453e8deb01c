package t;

/** Stand-in for the renamed Kotlin runtime's one-argument function. */
public interface l_2<P1, R> {

    R invoke(P1 p1);
}
