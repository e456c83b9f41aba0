/*
 * What new generators start from: GeneratorFeature bits, root separator, codec and constraints
 * (none enforced yet), and a fresh text buffer for each generator.
 */
package unnamed;

import static unnamed.GeneratorFeature.*;

public final class GeneratorFactory {
    public static final SerializedString DEFAULT_ROOT_SEPARATOR = OutputPrinter.DEFAULT_ROOT_SEPARATOR;
    public Object constraints;
    public Object codec;
    public int generatorFeatures = AUTO_CLOSE_JSON_CONTENT.mask | QUOTE_FIELD_NAMES.mask | WRITE_HEX_UPPER_CASE.mask;
    public SerializedString rootSeparator = DEFAULT_ROOT_SEPARATOR;

    public StringBuilder recycler() {
        return new StringBuilder();
    }
}
