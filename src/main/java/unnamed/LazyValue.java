/*
 * A value created by its initializer on first use and then kept.
 */
package unnamed;

import java.util.function.Supplier;

public final class LazyValue {
    public final Supplier initializer;
    public Object value;

    public LazyValue(Supplier initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object get() {
        if (value == null) {
            value = initializer.get();
        }
        return value;
    }
}
