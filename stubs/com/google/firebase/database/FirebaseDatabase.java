// Stand-in for Firebase's FirebaseDatabase: a small in-memory tree of values (maps of children, numbers kept as
// Long or Double, ServerValue.TIMESTAMP made the current time) whose value listeners are told of every change at,
// above or below their path. ".info/connected" reads true.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    private FirebaseDatabase() {
        write(split(".info/connected"), true);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * Ignored here; the real call turns on disk caching and must come before any other use.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> result = new ArrayList<>();
        // Keys are not checked here; the real database throws on '.', '#', '$', '[' or ']'.
        for (String s : path.split("/")) if (!s.isEmpty()) result.add(s);
        return result;
    }

    synchronized Object read(List<String> path) {
        Object v = root;
        for (String key : path) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
        }
        return copy(v);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            Object v = normalize(value);
            if (path.isEmpty()) {
                root.clear();
                if (v instanceof Map) root.putAll((Map<String, Object>) v);
            } else {
                Map<String, Object> node = root;
                List<Map<String, Object>> parents = new ArrayList<>();
                for (String key : path.subList(0, path.size() - 1)) {
                    parents.add(node);
                    Object child = node.get(key);
                    if (!(child instanceof Map)) {
                        child = new LinkedHashMap<String, Object>();
                        node.put(key, child);
                    }
                    node = (Map<String, Object>) child;
                }
                String last = path.get(path.size() - 1);
                if (v == null) node.remove(last); else node.put(last, v);
                // Empty parents are no value at all.
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
        for (Object[] l : listeners) {
            DatabaseReference ref = (DatabaseReference) l[0];
            // Fires on every related write, changed or not; the real database reports only actual
            // changes.
            if (related(ref.path, path)) {
                ((ValueEventListener) l[1]).onDataChange(new DataSnapshot(ref, read(ref.path)));
            }
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    void listen(DatabaseReference ref, ValueEventListener listener) {
        listeners.add(new Object[] {ref, listener});
    }

    void unlisten(DatabaseReference ref, ValueEventListener listener) {
        for (Object[] l : listeners) {
            if (l[1] == listener && ((DatabaseReference) l[0]).path.equals(ref.path)) listeners.remove(l);
        }
    }

    /** The stored form of a value: maps copied without null children, whole numbers as Long, others as Double. */
    static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return System.currentTimeMillis();
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object v = normalize(e.getValue());
                if (v != null) result.put(String.valueOf(e.getKey()), v);
            }
            return result.isEmpty() ? null : result;
        }
        if (value instanceof List) {
            Map<String, Object> result = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object v = normalize(list.get(i));
                if (v != null) result.put(String.valueOf(i), v);
            }
            return result.isEmpty() ? null : result;
        }
        if (value instanceof Byte || value instanceof Short || value instanceof Integer) return ((Number) value).longValue();
        if (value instanceof Float) return ((Number) value).doubleValue();
        return value;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) result.put((String) e.getKey(), copy(e.getValue()));
        return result;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        Object v = value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class || type == long.class) v = n.longValue();
            else if (type == Integer.class || type == int.class) v = n.intValue();
            else if (type == Double.class || type == double.class) v = n.doubleValue();
            else if (type == Float.class || type == float.class) v = n.floatValue();
        }
        if (type == String.class && !(value instanceof String)) v = String.valueOf(value);
        if (type.isPrimitive() || type.isInstance(v)) return (T) (v instanceof Map ? copy(v) : v);
        throw new DatabaseException("Can't convert " + value + " to " + type.getName());
    }

}
