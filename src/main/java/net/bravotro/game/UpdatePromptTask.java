/*
 * Runs on update.handler after a check finishes and decides whether to show the update dialog. It
 * clears checkInProgress, then returns early in several cases: the activity is going away, polling
 * is off, the check failed, the release was already postponed, or the installed version code is
 * not lower than release.code. Otherwise it marks the check as running again and shows a dialog
 * whose listeners all share this update and release.
 */
package net.bravotro.game;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UpdatePromptTask implements Runnable {

    public final AiYumeUpdate update;
    public final AiYumeUpdate.Release release;

    public UpdatePromptTask(AiYumeUpdate update, AiYumeUpdate.Release release) {
        this.update = update;
        this.release = release;
    }

    @Override
    public final void run() {
        AiYumeUpdate update = this.update;
        // Cleared first so every early return below leaves no check marked as running.
        update.checkInProgress = false;

        MainActivity activity = update.activity;
        if (activity.isFinishing() || activity.isDestroyed() || !update.polling) {
            return;
        }

        AiYumeUpdate.Release release = this.release;
        // Only a code strictly higher than the last postponed or dismissed release is offered again.
        if (release == null || release.code <= update.postponedVersionCode) {
            return;
        }

        PackageInfo pi;
        try {
            pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            // rethrow never returns; the throw only tells the compiler that pi is assigned on
            // every path that continues.
            throw rethrow(ex);
        }
        // getLongVersionCode exists only from API 28; older devices supply the int versionCode.
        long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
        if (release.code <= versionCode) {
            return;
        }

        // Stays set while the dialog is open; postponing or dismissing clears it, while the
        // download button leaves it set.
        update.checkInProgress = true;

        new AlertDialog.Builder(activity).setTitle("Доступна BravoTro ".concat(release.version))
                .setMessage("Оновити гру? Акаунт і твій замок збережуться.")
                .setNegativeButton("Пізніше", new PromptButtonListener(update, release, (byte) 0))
                .setOnCancelListener(new PromptCancelListener(update, release))
                .setPositiveButton("Оновити", new PromptButtonListener(update, release, (byte) 1))
                .show();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
