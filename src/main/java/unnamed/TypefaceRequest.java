/*
 * A pending typeface load and the receiver it is delivered to.
 */
package unnamed;

public final class TypefaceRequest {
    public TypefaceReceiver receiver;
}
