/*
 * Exposes an ArrayBackedMap's values as a collection. Clearing the view and membership checks go
 * straight to the map, so the view always reflects the map's current contents.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection {
    public final ArrayBackedMap map;

    public MapValuesView(ArrayBackedMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object v) {
        return map.containsValue(v);
    }

    @Override
    public final Iterator iterator() {
        // Kind 1 selects which part of each entry the shared MapViewIterator yields for this
        // values view.
        return new MapViewIterator(this.map, (byte) 1);
    }

    @Override
    public final int size() {
        // The size is the length of the map's entry list, so it counts entries, not distinct
        // values.
        return map.entries.size();
    }
}
