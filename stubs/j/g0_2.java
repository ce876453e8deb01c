package j;

/**
 * Stand-in for the renamed Kotlin runtime's unit value, the single instance a.
 */
public final class g0_2 {

    public static final g0_2 a = new g0_2();

    private g0_2() {}

    @Override
    public String toString() {
        return "Unit";
    }
}
