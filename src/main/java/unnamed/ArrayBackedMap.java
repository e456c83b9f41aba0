/*
 * Map kept as a list of entries, filled through that list.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keeps entries in a public list in insertion order; the lookups inherited from AbstractMap scan
 * that list, so they take linear time.
 */
public final class ArrayBackedMap extends AbstractMap {
    public final ArrayList<Map.Entry> entries = new ArrayList<>();

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public Collection values() {
        return new MapValuesView(this);
    }

    @Override
    public Set entrySet() {
        // Live view: its iterator walks the list yielding entries, its remove deletes from the
        // list, and size reads the list.
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapViewIterator(ArrayBackedMap.this, (byte) 2);
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
