/*
 * Fetches the release descriptor android.json through the shared AiYumeUpdate connection helper,
 * checks it, and passes the outcome back through update.handler to an UpdatePromptTask. The body
 * is read into a fixed buffer and parsed as JSON. Its version, versionCode and sha256 keys become
 * a Release, which is accepted only when the version is three dot-separated numbers and the hash
 * is 64 lowercase hex digits. Any throwable along the way becomes a Failure, including a non-200
 * status, an oversized body or a missing key, and the prompt then receives null instead of a
 * release.
 */
package net.bravotro.game;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import unnamed.Failure;

public final class CheckUpdateTask implements Runnable {

    /**
     * Largest accepted body in bytes; a body of exactly 4096 bytes is still read whole.
     */
    private static final int MAX_CHECK_RESPONSE = 4096;
    private static final Pattern VERSION = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+");
    private static final Pattern SHA256 = Pattern.compile("[a-f0-9]{64}");

    public final AiYumeUpdate update;

    public CheckUpdateTask(AiYumeUpdate update) {
        this.update = update;
    }

    @Override
    public final void run() {
        Object r;
        try {
            HttpsURLConnection c = update.openDownloadConnection("android.json");
            try {
                if (c.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // One byte over the limit marks a response that is too large.
                byte[] b = new byte[MAX_CHECK_RESPONSE + 1];
                int i = 0;
                try (InputStream is = c.getInputStream()) {
                    // One read may return fewer bytes than asked, so this loops until end of
                    // stream or a full buffer; a 5000-byte body stops after 4097 bytes and is
                    // rejected below.
                    while (i < b.length) {
                        int n = is.read(b, i, b.length - i);
                        if (n < 0) {
                            break;
                        }
                        i += n;
                    }
                }

                if (i >= b.length) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                JSONObject o = new JSONObject(new String(b, 0, i, StandardCharsets.UTF_8));
                AiYumeUpdate.Release release = new AiYumeUpdate.Release(
                        o.getString("version"), o.getLong("versionCode"),
                        o.getString("sha256"));
                if (!VERSION.matcher(release.version).matches() || !SHA256.matcher(release.hash).matches()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                r = release;
            } finally {
                c.disconnect();
            }
        } catch (Throwable t) {
            r = new Failure(t);
        }
        // r is either the Release or a Failure, so the cast only ever sees a Release; a failure
        // reaches the prompt as null.
        update.handler.post(new UpdatePromptTask(update, (AiYumeUpdate.Release) (!(r instanceof Failure) ? r : null)));
    }
}
