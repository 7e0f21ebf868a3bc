/*
 * Implements the Map.Entry contract from getKey and getValue alone: equality with any Map.Entry, a
 * hash made by XOR of the key and value hashes with null hashing to 0, and key=value text.
 */
package app.registry;

import java.util.Map;
import java.util.Objects;

/** Equality, hash and text of a map entry, from its key and value. */
public abstract class AbstractMapEntry implements Map.Entry {
    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry) other).getKey())
                && Objects.equals(getValue(), ((Map.Entry) other).getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
