/*
 * Saved state with no super state; EMPTY is the shared instance.
 */
package unnamed;

public class AbstractSavedState extends SavedStateBase {
    public static final AbstractSavedState EMPTY = new AbstractSavedState();
    public static final ParcelableCreator CREATOR = new ParcelableCreator((byte) 0);

    private AbstractSavedState() {
        super(null);
    }
}
