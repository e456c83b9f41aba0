/*
 * Activity base that builds the app's WebView in onCreate. It wires the WebView to the Chrome
 * client, to the page-tracking client and to Ipc, then queues the first page for the app's own
 * host. The activity's results and its permission results are passed on to the Chrome client so
 * that file chooser requests can finish.
 */
package net.bravotro.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import java.util.Collections;

import unnamed.DispatchTask;

public abstract class TauriActivity extends Activity {
   // The app's own custom-protocol host, which serves the game's pages.
   public static final String HOST = "tauri.localhost";
   public RustWebView webView;
   public RustWebChromeClient chromeClient;
   public Ipc ipc;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      RustWebView view = new RustWebView(this, 0);
      RustWebViewClient client = new RustWebViewClient();
      this.chromeClient = new RustWebChromeClient(this);
      WebSettings settings = view.getSettings();
      // JavaScript and DOM storage are turned on before any page is queued, so the first page
      // already has both.
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      view.setWebViewClient(client);
      view.setWebChromeClient(this.chromeClient);
      this.ipc = new Ipc(view, client);
      // The app host goes to the guard before the first page is queued.
      CustomProtocolHostGuard.blockServiceWorkers(Collections.singleton(HOST));
      this.webView = view;
      this.setContentView(view);
      // Posted to the view's queue, so it runs after onCreate returns and the view is set as
      // content.
      view.post(new DispatchTask(view, "http://" + HOST + "/", (byte)3));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Without this forwarding, a page's file input would never get its picked files.
      this.chromeClient.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      this.chromeClient.onRequestPermissionsResult(requestCode, grantResults);
   }
}
