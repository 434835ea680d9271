// Stand-in for the Android support library's SimpleArrayMap: a hash map of keys to values.
package android.support.v4.util;

import java.util.HashMap;

/**
 * A java.util.Map here; the library's SimpleArrayMap is not one.
 */
public class SimpleArrayMap<K, V> extends HashMap<K, V> {
    public SimpleArrayMap() {
    }

    public SimpleArrayMap(int capacity) {
        super(capacity);
    }
}
