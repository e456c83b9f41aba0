/*
 * Records in a volatile field the URL of each page as it starts loading, for any thread to read;
 * it holds about:blank before any load.
 */
package net.bravotro.game;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RustWebViewClient extends WebViewClient {
   public volatile String currentUrl = "about:blank";

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      this.currentUrl = url;
      super.onPageStarted(view, url, favicon);
   }
}
