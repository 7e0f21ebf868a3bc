/*
 * Stores a small map in two parallel arrays and switches to a LinkedHashMap when a ninth distinct
 * key arrives. Index i of keys and of values always holds the same entry, and the slots at size
 * and beyond are null. Once delegate is set, every operation goes through it and the arrays are no
 * longer updated. The entry set reads size live, and each entry it yields is built from the map
 * and an array index.
 */
package app.registry;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * A map that keeps up to {@link #ARRAY_CAPACITY} entries in a key array and a value array, in
 * insertion order; past that it moves them into a delegate LinkedHashMap. Its entries are
 * MapEntryViews.
 */
public final class ArrayBackedMap extends AbstractMap<Object, Object> {
    public static final int ARRAY_CAPACITY = 8;
    private final Object[] keys = new Object[ARRAY_CAPACITY];
    private final Object[] values = new Object[ARRAY_CAPACITY];
    private int size;
    /**
     * Null until the arrays overflow; it is never reset, so the move to the LinkedHashMap is
     * one-way.
     */
    private Map<Object, Object> delegate;

    public final Object[] keyArray() {
        return keys;
    }

    public final Object[] valueArray() {
        return values;
    }

    public final Map<Object, Object> delegateOrNull() {
        return delegate;
    }

    /** The key's index in the arrays, or -1. */
    public final int indexOf(Object key) {
        // A linear scan over at most eight slots; Objects.equals lets a null key be stored and
        // found.
        for (int index = 0; index < size; index++) {
            if (Objects.equals(keys[index], key)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return delegate != null ? delegate.size() : size;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = indexOf(key);
        // Replacing a value keeps the entry at its old index, so insertion order does not change.
        if (index >= 0) {
            Object oldValue = values[index];
            values[index] = value;
            return oldValue;
        }
        // At capacity, entries are copied in array order so the LinkedHashMap keeps the same
        // insertion order, and then the new key is added as the ninth.
        if (size == ARRAY_CAPACITY) {
            delegate = new LinkedHashMap<>();
            for (int moved = 0; moved < size; moved++) {
                delegate.put(keys[moved], values[moved]);
            }
            return delegate.put(key, value);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        if (delegate != null) {
            return delegate.remove(key);
        }
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        Object oldValue = values[index];
        // Later entries move down one place, so indices cached by entries can go stale.
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        // With keys a, b, c, removing a copies b and c down to indices 0 and 1; size drops to 2
        // and slot 2 is cleared next.
        size--;
        // Clearing the vacated last slot keeps slots past size null and drops the array's
        // reference to the removed entry.
        keys[size] = null;
        values[size] = null;
        return oldValue;
    }

    @Override
    public final Set<Map.Entry<Object, Object>> entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                return new Iterator<Map.Entry<Object, Object>>() {
                    private int next;

                    @Override
                    public boolean hasNext() {
                        // hasNext reads the map's current size, so removals during iteration
                        // shorten the walk.
                        return next < size;
                    }

                    @Override
                    public Map.Entry<Object, Object> next() {
                        if (next >= size) {
                            throw new NoSuchElementException();
                        }
                        return new MapEntryView(ArrayBackedMap.this, next++);
                    }
                };
            }
        };
    }
}
