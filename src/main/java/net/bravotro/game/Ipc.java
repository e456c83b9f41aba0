/*
 * Bridges page messages to native code under the name "ipc". If web message listeners are
 * supported, it registers one for every origin through the provider boundary. Otherwise it exposes
 * postMessage as a JavaScript interface. Each message is forwarded with the WebView id and the
 * client's current URL.
 */
package net.bravotro.game;

import android.webkit.JavascriptInterface;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import unnamed.BoundaryHandler;
import unnamed.IpcListener;
import unnamed.ListenerAdapter;
import unnamed.ProviderAdapter;
import unnamed.WebFeatures;
import unnamed.WebViewAdapters;

public final class Ipc {
   public static final ExecutorService executor = Executors.newSingleThreadExecutor();
   public final RustWebView webView;
   public final RustWebViewClient client;

   public Ipc(RustWebView webView, RustWebViewClient client) {
      super();
      this.webView = webView;
      this.client = client;
      if (WebFeatures.isSupported("WEB_MESSAGE_LISTENER")) {
         Set allowedOrigins = Collections.singleton("*");
         IpcListener listener = new IpcListener(this);
         // A feature can be known to the library yet missing from the installed WebView, so this
         // second check throws before the boundary method is called.
         if (!WebFeatures.webMessageListener.isSupportedByWebView()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
         }

         ProviderAdapter provider = WebViewAdapters.providerFor(webView);
         String[] origins = (String[])allowedOrigins.toArray(new String[0]);
         WebViewProviderBoundaryInterface boundary = provider.boundary;
         ListenerAdapter adapter = new ListenerAdapter(listener, (byte)0);
         // The "*" origin list accepts messages from any page loaded in this WebView.
         boundary.addWebMessageListener("ipc", origins, new BoundaryHandler(adapter));
      } else {
         webView.addJavascriptInterface(this, "ipc");
      }

   }

   @JavascriptInterface
   public final void postMessage(String message) {
      // Null messages are dropped, and only non-null text reaches Rust.ipc.
      if (message != null) {
         Rust.ipc(this.webView.getWebViewId(), this.client.currentUrl, message);
      }

   }

   public static final class Companion {
   }
}
