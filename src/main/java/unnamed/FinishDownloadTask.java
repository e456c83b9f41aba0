/*
 * Runs on the main thread when a download ends (kind 0): closes the progress dialog, ends the
 * running check, then installs the downloaded APK or tells the user that the update failed.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import java.io.File;

import net.bravotro.game.AiYumeUpdate;

public final class FinishDownloadTask implements Runnable {
    public final AiYumeUpdate update;
    public final AlertDialog dialog;
    public final Object result;
    public final byte kind;

    public FinishDownloadTask(AiYumeUpdate update, AlertDialog dialog, Object result, byte kind) {
        this.update = update;
        this.dialog = dialog;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        // The download button left the check marked as running; only this ends it.
        update.checkInProgress = false;
        if (result instanceof Failure) {
            Toast.makeText(update.activity, "Не вдалося завантажити оновлення.", Toast.LENGTH_LONG).show();
        } else {
            update.installApk((File) result);
        }
    }
}
