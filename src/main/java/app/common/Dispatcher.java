/*
 * Collects registered entry maps in one shared, synchronized list. entryMap() builds a one-key
 * map, and register() appends a map, keeping call order and duplicates.
 */
package app.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Keeps the entries that registration handlers register when their classes load, in order. */
public final class Dispatcher {
    /**
     * Each single call is synchronized, but iterating the list needs a lock on the list itself.
     */
    public static final List<Map<Class<?>, Object>> registered = Collections.synchronizedList(new ArrayList<>());

    /** One entry: value under the key class. */
    public static Map<Class<?>, Object> entryMap(Class<?> key, Object value) {
        return Collections.singletonMap(key, value);
    }

    public static void register(Map<Class<?>, Object> entries) {
        registered.add(entries);
    }
}
