package unnamed;

import java.util.Arrays;

/** Null-safe equality and hashing. */
public final class EqualityUtils {

    private EqualityUtils() {}

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal. Otherwise a's equals decides.
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        // With no values this gives 1, and with a null array 0.
        return Arrays.hashCode(values);
    }
}
