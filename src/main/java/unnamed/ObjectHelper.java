package unnamed;

import java.util.Arrays;

/** Null-safe equality, hashing and toString building. */
public final class ObjectHelper {

    private ObjectHelper() {}

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; otherwise a's equals decides, so a must be the non-null side.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Same as Arrays.hashCode of the values: order matters, and no values gives 1.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }

    /** Builds "Name{key=value, ...}"; secret values show only whether they are set. */
    public static class ToStringHelper {
        private final StringBuilder builder;
        private boolean first = true;

        public ToStringHelper(Class<?> cls) {
            builder = new StringBuilder(cls.getSimpleName()).append('{');
        }

        public ToStringHelper add(String key, Object value) {
            // Example: add("a", 1) then add("b", null) gives "Name{a=1, b=null}".
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(key).append('=').append(value);
            return this;
        }

        public ToStringHelper addSecret(String key, Object value) {
            // A null secret still prints as null, so the output tells whether it is set.
            return add(key, value == null ? null : "<hidden>");
        }

        @Override
        public String toString() {
            return builder.toString() + '}';
        }
    }
}
