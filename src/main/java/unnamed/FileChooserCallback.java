/*
 * Handles the result of an asynchronous step before opening a WebView file chooser. A TRUE result
 * opens the chooser through the client with the saved callback, params and multiple-selection
 * flag. Any other result logs and delivers null to the callback.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import net.bravotro.game.Logger;
import net.bravotro.game.RustWebChromeClient;

public final class FileChooserCallback implements ObjectFunction {
    public final RustWebChromeClient client;
    public final ValueCallback callback;
    public final WebChromeClient.FileChooserParams params;
    public final boolean allowMultiple;

    public FileChooserCallback(RustWebChromeClient client, ValueCallback callback, WebChromeClient.FileChooserParams params, boolean allowMultiple) {
        this.client = client;
        this.callback = callback;
        this.params = params;
        this.allowMultiple = allowMultiple;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean result = (Boolean) obj;
        if (Equality.areEqual(result, Boolean.TRUE)) {
            client.openFileChooser(callback, params, allowMultiple);
        } else {
            Logger.Companion.logPath("FileChooser");
            // Delivering null still completes the pending chooser request, so the WebView is not
            // left waiting for a value.
            callback.onReceiveValue(null);
        }
        return UnitValue.INSTANCE;
    }
}
