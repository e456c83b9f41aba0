/*
 * Writes null, booleans, numbers, strings, iterables as arrays and maps with String keys as
 * objects; any other value is refused.
 */
package unnamed;

import java.util.Map;

public final class SerializerFactoryImpl {
    void write(JsonWriter g, Object v) {
        if (v == null || v instanceof Boolean) {
            // String.valueOf gives "null", "true" or "false", which are exactly the JSON literals.
            g.writeLiteral(String.valueOf(v));
        } else if (v instanceof Number) {
            g.writeNumber((Number) v);
        } else if (v instanceof String) {
            g.writeString((String) v);
        } else if (v instanceof Map) {
            g.writeStart(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                // A non-String key fails this cast with ClassCastException after the object has
                // already been started.
                g.writeName((String) e.getKey());
                write(g, e.getValue());
            }
            g.writeEnd();
        } else if (v instanceof Iterable) {
            g.writeStart(false);
            for (Object item : (Iterable<?>) v) {
                write(g, item);
            }
            g.writeEnd();
        } else {
            // v cannot be null here, since null is handled first; an Object[] ends up here,
            // because arrays are not Iterable.
            throw new IllegalArgumentException("Cannot write " + v.getClass().getName() + " as JSON");
        }
    }
}
