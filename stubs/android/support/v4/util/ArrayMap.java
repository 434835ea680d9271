// Stand-in for the Android support library's ArrayMap: a java.util.Map of keys to values.
package android.support.v4.util;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
