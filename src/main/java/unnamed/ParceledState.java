/*
 * Saved state that only wraps a super state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParceledState extends SavedStateBase {
    public static final ParcelableCreator CREATOR = new ParcelableCreator((byte) 1);

    public ParceledState(Parcelable superState) {
        super(superState);
    }

    public ParceledState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
