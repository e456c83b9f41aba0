/*
 * Receives a loaded typeface.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void onTypefaceLoaded(Typeface typeface);
}
