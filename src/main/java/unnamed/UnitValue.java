/*
 * The single value returned by functions that have nothing to return.
 */
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "Unit";
    }
}
