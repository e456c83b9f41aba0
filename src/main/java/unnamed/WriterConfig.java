/*
 * Write settings: WriteFeature bits and the printer that INDENT_OUTPUT copies.
 */
package unnamed;

public final class WriterConfig {
    public int featureFlags;
    public IndentingPrinter defaultPrettyPrinter = new IndentingPrinter("  ");

    public boolean isEnabled(WriteFeature feature) {
        return (featureFlags & feature.mask) != 0;
    }
}
