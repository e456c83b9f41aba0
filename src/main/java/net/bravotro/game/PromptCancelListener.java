/*
 * Treats dismissing the update dialog without a button like postponing: the release code becomes
 * the bar a later release must exceed, and the check is no longer marked as running.
 */
package net.bravotro.game;

import android.content.DialogInterface;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {

    public final AiYumeUpdate update;
    public final AiYumeUpdate.Release release;

    public PromptCancelListener(AiYumeUpdate update, AiYumeUpdate.Release release) {
        this.update = update;
        this.release = release;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        update.postponedVersionCode = release.code;
        update.checkInProgress = false;
    }
}
