/*
 * Shows a download's percentage on its progress bar; posted to the main thread.
 */
package unnamed;

import android.widget.ProgressBar;

public final class ProgressUpdate implements Runnable {
    public final ProgressBar progressBar;
    public final int percent;

    public ProgressUpdate(ProgressBar progressBar, int percent) {
        this.progressBar = progressBar;
        this.percent = percent;
    }

    @Override
    public final void run() {
        progressBar.setIndeterminate(false);
        progressBar.setProgress(percent);
    }
}
