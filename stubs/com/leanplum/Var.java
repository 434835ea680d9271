// Stand-in for Leanplum's Var: a remote variable; with no Leanplum server it keeps its default value unless a value is served (serve).
package com.leanplum;

import java.util.HashMap;
import java.util.Map;

public class Var<T> {
    private static final Map<String, Var<?>> VARS = new HashMap<>();
    private final String name;
    private final T defaultValue;

    private Var(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Var<T> define(String name, T defaultValue) {
        Var<T> existing = (Var<T>) VARS.get(name);
        if (existing == null) {
            existing = new Var<>(name, defaultValue);
            VARS.put(name, existing);
        }
        return existing;
    }

    public String name() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public T value() {
        synchronized (Var.class) {
            if (SERVED.containsKey(name)) return (T) SERVED.get(name);
        }
        return defaultValue;
    }

    /** The values a Leanplum dashboard would send, by variable name: what the app reads instead of the default. */
    private static final Map<String, Object> SERVED = new HashMap<>();

    public static synchronized void serve(String name, Object value) {
        SERVED.put(name, value);
    }

    public String stringValue() {
        T value = value();
        return value == null ? null : String.valueOf(value);
    }
}
