/*
 * Iterates an ArrayBackedMap: values for kind 1, else entries; remove() drops the entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Wraps the list's own iterator, so it fails fast if the list changes outside it; kind 1 yields
 * values, and other kinds yield entries.
 */
public final class MapViewIterator implements Iterator {
    final Iterator<Map.Entry> it;
    final byte kind;

    public MapViewIterator(ArrayBackedMap map, byte kind) {
        it = map.entries.iterator();
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public void remove() {
        // Deletes from the backing list, so the map shrinks too.
        it.remove();
    }

    @Override
    public Object next() {
        Map.Entry e = it.next();
        return kind == 1 ? e.getValue() : e;
    }
}
