/*
 * Per-writer overrides; EMPTY overrides nothing.
 */
package unnamed;

public final class WriterSettings {
    public static final WriterSettings EMPTY = new WriterSettings(null);
    public final OutputPrinter prettyPrinter;

    public WriterSettings(OutputPrinter prettyPrinter) {
        this.prettyPrinter = prettyPrinter;
    }
}
