/*
 * Refuses a field name already written in the same object of its generator.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class DuplicateDetector {
    public final JsonWriter generator;
    final Set<String> seen = new HashSet<>();

    public DuplicateDetector(JsonWriter generator) {
        this.generator = generator;
    }

    void check(String name) {
        if (!seen.add(name)) {
            throw new IllegalStateException("Duplicate field '" + name + "'");
        }
    }
}
