/*
 * Parcelable creator whose kind byte chooses the type it restores. Kind 0 restores the shared
 * empty saved state, kind 1 a ParceledState, and any other value a ParceledViewState. newArray
 * follows the same mapping. The two-argument form passes the given class loader through, and the
 * one-argument form passes null instead.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0: {
                SavedStateBase state;
                // The parcel must hold a null super state. Only then is the shared EMPTY instance
                // returned; any non-null value goes to ThrowHelper.fail.
                if (parcel.readParcelable(classLoader) == null) {
                    state = AbstractSavedState.EMPTY;
                } else {
                    ThrowHelper.fail("superState must be null");
                    state = null;
                }
                return state;
            }
            case 1:
                return new ParceledState(parcel, classLoader);
            default:
                return new ParceledViewState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new AbstractSavedState[size];
            case 1:
                return new ParceledState[size];
            default:
                // Every kind other than 0 and 1 falls here, so an unexpected kind byte yields
                // view-state arrays.
                return new ParceledViewState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        SavedStateBase state = null;
        switch (this.kind) {
            case 0:
                // Same null super-state rule as the class-loader overload, but reading with a null
                // loader.
                if (parcel.readParcelable(null) == null) {
                    state = AbstractSavedState.EMPTY;
                } else {
                    ThrowHelper.fail("superState must be null");
                }
                return state;
            case 1:
                return new ParceledState(parcel, null);
            default:
                return new ParceledViewState(parcel, null);
        }
    }
}
