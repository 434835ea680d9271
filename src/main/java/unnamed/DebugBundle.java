package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named key/value pairs kept in the order put, for logging: "extras{a=1, b=2}".
 */
public class DebugBundle {

    private final String name;
    /**
     * LinkedHashMap keeps put order; a repeated key keeps its first place and takes the new value.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public DebugBundle(String name) {
        this.name = name;
    }

    public DebugBundle put(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        // The map prints as "{a=1, b=2}", appended straight after the name.
        return name + values;
    }
}
