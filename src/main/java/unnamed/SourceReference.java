/*
 * Names the raw object a generator writes to, and whether it takes text.
 */
package unnamed;

public final class SourceReference {
    public final Object raw;
    public final boolean textual;

    public SourceReference(Object raw, boolean textual) {
        this.raw = raw;
        this.textual = textual;
    }
}
