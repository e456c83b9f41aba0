/*
 * A view's saved state: a super state and one int value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParceledViewState extends SavedStateBase {
    public static final ParcelableCreator CREATOR = new ParcelableCreator((byte) 2);
    public final int value;

    public ParceledViewState(Parcelable superState, int value) {
        super(superState);
        this.value = value;
    }

    /**
     * Reads in the same order writeToParcel writes: super state first, then the int; changing one
     * order without the other misreads the parcel.
     */
    public ParceledViewState(Parcel in, ClassLoader loader) {
        super(in, loader);
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The super state must go out before value so the parcel constructor finds them in that
        // order.
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
}
