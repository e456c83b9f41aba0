/*
 * Generator switches, kept as bits in a generator's features.
 */
package unnamed;

public enum GeneratorFeature {
    AUTO_CLOSE_JSON_CONTENT, QUOTE_FIELD_NAMES, WRITE_NUMBERS_AS_STRINGS, WRITE_BIGDECIMAL_AS_PLAIN,
    ESCAPE_NON_ASCII, WRITE_HEX_UPPER_CASE, STRICT_DUPLICATE_DETECTION;

    public final int mask = 1 << ordinal();

    public boolean enabledIn(int flags) {
        return (flags & mask) != 0;
    }
}
