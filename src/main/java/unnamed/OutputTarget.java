/*
 * Where a generator's JSON text goes; the generator closes the writer when it closes.
 */
package unnamed;

import java.io.Writer;

public final class OutputTarget {
    public final Writer writer;

    public OutputTarget(Writer writer) {
        this.writer = writer;
    }
}
