/*
 * A Map.Entry for one key of an ArrayBackedMap that reads and writes through to the map instead of
 * holding a value. It caches the key's array index and finds it again when that index has gone
 * stale. When the map reports a delegate map, all reads and writes go there instead.
 */
package app.registry;

import java.util.Map;

import java.util.Objects;

public final class MapEntryView extends AbstractMapEntry {
    public final Object key;
    public int lastKnownIndex;
    public final ArrayBackedMap parentMap;

    public MapEntryView(ArrayBackedMap parent, int index) {
        this.parentMap = parent;
        this.key = parent.keyArray()[index];
        this.lastKnownIndex = index;
    }

    /** Looks the key up again when the cached index no longer points at it. */
    public final void refreshIndex() {
        // The cached index is used only while it is in range and still holds an equal key. For
        // example, an index of 3 when the map's size is 3 triggers indexOf, which returns -1 if
        // the key is gone.
        if (this.lastKnownIndex == -1 || this.lastKnownIndex >= this.parentMap.size() || !Objects.equals(this.key, this.parentMap.keyArray()[this.lastKnownIndex])) {
            this.lastKnownIndex = this.parentMap.indexOf(this.key);
        }
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        Map delegateMap = this.parentMap.delegateOrNull();
        if (delegateMap != null) {
            return delegateMap.get(this.key);
        }
        refreshIndex();
        if (this.lastKnownIndex == -1) {
            return null;
        }
        return this.parentMap.valueArray()[this.lastKnownIndex];
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        Map delegateMap = this.parentMap.delegateOrNull();
        if (delegateMap != null) {
            return delegateMap.put(this.key, value);
        }
        refreshIndex();
        if (this.lastKnownIndex == -1) {
            // If the key has been removed, setValue puts it back and reports null as the old
            // value.
            this.parentMap.put(this.key, value);
            return null;
        }
        Object oldValue = this.parentMap.valueArray()[this.lastKnownIndex];
        this.parentMap.valueArray()[this.lastKnownIndex] = value;
        return oldValue;
    }
}
