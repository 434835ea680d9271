/*
 * Holds a read-only one-entry map, {".sv": "timestamp"}, built once at class load; a put on it
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServerValues {
    public static final Map<String, String> serverValues;

    static {
        Map hashMap = new HashMap();
        hashMap.put(".sv", "timestamp");
        serverValues = Collections.unmodifiableMap(hashMap);
    }
}
