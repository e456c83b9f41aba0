/*
 * The dialog an alert's settings belong to.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogOwner extends DialogInterface {
}
