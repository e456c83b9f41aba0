/*
 * Base saved state: a Parcelable carrying a super state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public final Parcelable superState;

    protected SavedStateBase(Parcelable superState) {
        this.superState = superState;
    }

    /**
     * The loader lets readParcelable find the super state's class; the parcel must begin with that
     * parcelable, as writeToParcel puts it.
     */
    protected SavedStateBase(Parcel in, ClassLoader loader) {
        superState = in.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        // 0 says the contents hold no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }
}
