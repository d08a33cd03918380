package containers;

import java.util.LinkedHashMap;

/** A map sized for a few entries, iterated in insertion order. */
public final class SmallMap<K, V> extends LinkedHashMap<K, V> {
    public SmallMap(int initialCapacity) {
        super(initialCapacity);
    }
}
