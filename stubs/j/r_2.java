package j;

/**
 * Stand-in for the renamed Kotlin runtime's failed result: a continuation tells it from a value
 * by its type.
 */
public final class r_2 {

    public final Throwable exception;

    private r_2(Throwable exception) {
        this.exception = exception;
    }

    /** A failed result holding exception. */
    public static Object a(Throwable exception) {
        return new r_2(exception);
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
