/*
 * Downloads the release APK on update.executor into a temporary file in the updates directory,
 * counting the bytes and hashing them with SHA-256 as they arrive. The file is kept only if its
 * size, its digest compared with release.hash and update.verifyApk all pass. It is then renamed to
 * BravoTro-<code>.apk. Progress percentages are posted to update.handler. The final File or a
 * Failure is posted there as well, together with the progress dialog.
 */
package net.bravotro.game;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import javax.net.ssl.HttpsURLConnection;

import unnamed.Failure;
import unnamed.FinishDownloadTask;
import unnamed.ProgressUpdate;

public final class DownloadUpdateTask implements Runnable {

    /**
     * Upper bound of 128 MiB (128 × 1024 × 1024 bytes), applied both to the declared length and to
     * the bytes actually read.
     */
    private static final long MAX_APK_SIZE = 134217728L;

    public final AiYumeUpdate update;
    public final AiYumeUpdate.Release release;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;

    public DownloadUpdateTask(AiYumeUpdate update, AiYumeUpdate.Release release, ProgressBar pb, AlertDialog dialog) {
        this.update = update;
        this.release = release;
        this.progressBar = pb;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AiYumeUpdate update = this.update;
        Handler h = update.handler;
        AiYumeUpdate.Release release = this.release;
        ProgressBar pb = this.progressBar;

        Object r;
        try {
            if (!update.getUpdatesDir().isDirectory() && !update.getUpdatesDir().mkdirs()) {
                throw new IllegalStateException("Check failed.");
            }

            File f = new File(update.getUpdatesDir(), "BravoTro-" + release.code + ".apk");
            // The temp file sits in the same directory as the target, so the final renameTo only
            // moves it within that directory.
            File tmp = File.createTempFile("update-", ".apk", update.getUpdatesDir());
            HttpsURLConnection c = update.openDownloadConnection("BravoTro-" + release.version + ".apk");
            try {
                if (c.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Returns -1 when the server sends no length, and then the progress posts and the
                // length match below are skipped.
                long total = c.getContentLengthLong();
                if (total > MAX_APK_SIZE) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                long written = 0;
                try (InputStream is = c.getInputStream(); OutputStream os = new FileOutputStream(tmp)) {
                    byte[] b = new byte[64 * 1024];
                    int progress = -1;
                    int n;
                    while ((n = is.read(b)) >= 0) {
                        written += n;
                        // Checked before writing, so the temp file never grows past the cap even
                        // when no length was declared.
                        if (written > MAX_APK_SIZE) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        os.write(b, 0, n);
                        sha256.update(b, 0, n);
                        if (total > 0) {
                            // Multiplying in long avoids overflow; 65536 of 1000000 bytes gives 6,
                            // and a post is made only when this whole percent changes.
                            int p = (int) (written * 100 / total);
                            if (progress != p) {
                                progress = p;
                                h.post(new ProgressUpdate(pb, progress));
                            }
                        }
                    }
                }

                // A known length must match exactly, which catches a stream that ended early
                // without an error.
                if (total >= 0 && written != total) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                StringBuilder hex = new StringBuilder();
                // Two lowercase hex digits per byte give 64 characters, the same form
                // CheckUpdateTask required of release.hash.
                for (byte b : sha256.digest()) {
                    hex.append(String.format("%02x", b));
                }
                String hash = hex.toString();
                if (!hash.equals(release.hash)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // Runs only after the digest matches; if it throws, the temp file is deleted below
                // and nothing is renamed.
                update.verifyApk(tmp, release);

                if (!tmp.renameTo(f)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            } finally {
                c.disconnect();
                //noinspection ResultOfMethodCallIgnored
                tmp.delete();
            }
            r = f;
        } catch (Throwable t) {
            r = new Failure(t);
        }
        // r is the final File on success or a Failure, and either way it is passed on with the
        // progress dialog.
        h.post(new FinishDownloadTask(update, dialog, r, (byte) 0));
    }
}
