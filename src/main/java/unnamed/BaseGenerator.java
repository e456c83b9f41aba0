/*
 * Base of generators: the GeneratorFeature bits whose change needs derived generator state redone.
 */
package unnamed;

import static unnamed.GeneratorFeature.*;

public abstract class BaseGenerator {
    public static final int DERIVED_FEATURES = WRITE_NUMBERS_AS_STRINGS.mask | ESCAPE_NON_ASCII.mask | STRICT_DUPLICATE_DETECTION.mask;
}
