/*
 * Answers a web request with CustomProtocolHostGuard's blocked response when the guard's blocked
 * set holds the URL's host; returning null lets the request go ahead normally.
 */
package net.bravotro.game;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.Set;

public final class ServiceWorkerBlocker {
   public static WebResourceResponse blockServiceWorkerRequest(WebResourceRequest request) {
      Set hosts = CustomProtocolHostGuard.blockedHosts;
      Uri url = request.getUrl();
      if (CustomProtocolHostGuard.isHostBlocked(hosts, url)) {
         return CustomProtocolHostGuard.blockedResponse();
      }

      return null;
   }
}
