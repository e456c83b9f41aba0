/*
 * Writer-level switches, kept as bits in WriterConfig.featureFlags.
 */
package unnamed;

public enum WriteFeature {
    CLOSE_CLOSEABLE, INDENT_OUTPUT, WRITE_BIGDECIMAL_AS_PLAIN;

    public final int mask = 1 << ordinal();
}
