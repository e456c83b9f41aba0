/*
 * Handles both buttons of the update dialog, chosen by action. Postponing records the release
 * code, so neither this version nor an older one is offered again. Downloading opens a progress
 * dialog and hands the work to update.executor.
 */
package net.bravotro.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

public final class PromptButtonListener implements DialogInterface.OnClickListener {

    // 0 postpones the update, any other value starts the download.
    public final byte action;
    public final AiYumeUpdate update;
    public final AiYumeUpdate.Release release;

    public PromptButtonListener(AiYumeUpdate update, AiYumeUpdate.Release release, byte action) {
        this.action = action;
        this.update = update;
        this.release = release;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            // Same bookkeeping as PromptCancelListener, so pressing the negative button and
            // dismissing the dialog behave alike.
            update.postponedVersionCode = release.code;
            update.checkInProgress = false;
            return;
        }

        AiYumeUpdate update = this.update;
        AiYumeUpdate.Release release = this.release;

        MainActivity activity = update.activity;
        ProgressBar pb = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        pb.setIndeterminate(true);
        // The dialog is not cancelable, so the user cannot leave it while DownloadUpdateTask runs.
        // The task receives both the bar and this dialog.
        AlertDialog d = new AlertDialog.Builder(activity).setTitle("Завантаження BravoTro ".concat(release.version))
                .setView(pb).setCancelable(false).show();
        update.executor.execute(new DownloadUpdateTask(update, release, pb, d));
    }
}
