/*
 * Accepts one value.
 */
package unnamed;

import java.util.function.Consumer;

public interface ValueConsumer extends Consumer<Object> {
}
