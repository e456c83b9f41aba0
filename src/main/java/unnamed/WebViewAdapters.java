/*
 * Reaches the WebView provider's support-library side of a WebView through androidx.webkit.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.internal.WebViewGlueCommunicator;

public final class WebViewAdapters {
    public static ProviderAdapter providerFor(WebView webView) {
        return new ProviderAdapter(WebViewGlueCommunicator.getFactory().createWebView(webView));
    }
}
