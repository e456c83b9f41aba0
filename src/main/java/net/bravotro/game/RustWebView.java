/*
 * WebView that carries a fixed integer id, given at construction and read back through
 * getWebViewId.
 */
package net.bravotro.game;

import android.content.Context;
import android.webkit.WebView;

public class RustWebView extends WebView {
   private final int webViewId;

   public RustWebView(Context context, int webViewId) {
      super(context);
      this.webViewId = webViewId;
   }

   public final int getWebViewId() {
      return this.webViewId;
   }
}
