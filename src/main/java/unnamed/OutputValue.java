/*
 * A value to write. A subclass may also be Closeable, to be closed after writing.
 */
package unnamed;

public class OutputValue {
    public final Object value;

    public OutputValue(Object value) {
        this.value = value;
    }
}
