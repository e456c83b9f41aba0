/*
 * Web-message listener that hands the text of each message from the page to Ipc.postMessage.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import net.bravotro.game.Ipc;

public final class IpcListener implements WebViewCompat.WebMessageListener {
    public final Ipc ipc;

    public IpcListener(Ipc ipc) {
        this.ipc = ipc;
    }

    @Override
    public final void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        ipc.postMessage(message.getData());
    }
}
