package j;

/**
 * Stand-in for the renamed Kotlin runtime's result: a success is the value itself, a failure is a
 * j.r_2.
 */
public final class q_2 {

    /** The companion that the result's factories hang on. */
    public static final a_2 f = new a_2();

    public static final class a_2 {
        private a_2() {}
    }

    /** A successful result holding value. */
    public static Object b(Object value) {
        return value;
    }
}
