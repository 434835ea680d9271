package com.syvinix.soundsapp.common;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Null-safe equality, hashing and toString building for the data classes. */
public final class ObjectsHelper {

    private ObjectsHelper() {}

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; a null and a non-null never are.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static int hash(Object... values) {
        // Order counts, so hash(a, b) and hash(b, a) can differ; a null value counts as 0.
        return Arrays.hashCode(values);
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }

    /** A class that describes itself with a ToStringer. */
    public interface ToStringeable {
        ToStringer toStringer();
    }

    /** Builds "Name{key=value, ...}"; sensitive values show only whether they are set. */
    public static class ToStringer {
        private final String name;
        /**
         * Keeps keys in the order first added; adding a key again replaces its value in place.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();

        public ToStringer(Class<?> cls) {
            this.name = cls.getSimpleName();
        }

        public ToStringer add(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public ToStringer put(String key, Object value) {
            return add(key, value);
        }

        public ToStringer addString(String key, String value) {
            // Quoted, so addString("title", "Hi") shows title="Hi"; null shows title=null.
            return add(key, value == null ? null : "\"" + value + "\"");
        }

        public ToStringer addSensitive(String key, Object value) {
            // Shows only whether the value is set: <hidden> or null.
            return add(key, value == null ? null : "<hidden>");
        }

        public ToStringer addAll(ToStringer other) {
            // Keys already present take the other's values.
            values.putAll(other.values);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(name).append('{');
            boolean first = true;
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
            return builder.append('}').toString();
        }
    }
}
