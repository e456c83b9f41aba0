/*
 * Adapts an IpcListener to the WebView provider's web-message-listener boundary interface.
 */
package unnamed;

import androidx.webkit.internal.WebMessageListenerAdapter;

public final class ListenerAdapter extends WebMessageListenerAdapter {
    public final byte kind;

    public ListenerAdapter(IpcListener listener, byte kind) {
        super(listener);
        this.kind = kind;
    }
}
