/*
 * What a generator is made with: constraints, its text buffer, its target reference, and whether
 * the target was made by the library.
 */
package unnamed;

public final class IoContext {
    public final Object constraints;
    public final StringBuilder buffer;
    public final SourceReference source;
    public final boolean managed;

    public IoContext(Object constraints, StringBuilder buffer, SourceReference source, boolean managed) {
        this.constraints = constraints;
        this.buffer = buffer;
        this.source = source;
        this.managed = managed;
    }
}
