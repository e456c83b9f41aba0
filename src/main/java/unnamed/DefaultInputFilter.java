/*
 * Shared InputFilterBase instance constructed with zero as its argument.
 */
package unnamed;

public final class DefaultInputFilter extends InputFilterBase {
    public static final DefaultInputFilter INSTANCE = new DefaultInputFilter();
    public DefaultInputFilter() { super(0); }
}
