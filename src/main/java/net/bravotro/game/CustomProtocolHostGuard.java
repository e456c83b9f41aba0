/*
 * Blocks WebView service-worker requests to a chosen set of hosts and builds the empty 403 reply
 * that blocked requests receive. blockServiceWorkers stores the set in a volatile field, so the
 * client installed once sees later sets without registering again.
 */
package net.bravotro.game;

import android.net.Uri;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import unnamed.MapCapacity;

final class CustomProtocolHostGuard {
   /**
    * Set to true when the service-worker client is installed.
    */
   public static boolean initialized;
   public static final CustomProtocolHostGuard instance = new CustomProtocolHostGuard();
   public static volatile Set blockedHosts = Collections.emptySet();

   public CustomProtocolHostGuard() {
   }

   // Service workers may not fetch from the app's own hosts; the client is set once, the hosts on every call.
   public static void blockServiceWorkers(Set hosts) {
      blockedHosts = hosts;
      if (!initialized) {
         initialized = true;
         ServiceWorkerController.getInstance().setServiceWorkerClient(new ServiceWorkerClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
               return ServiceWorkerBlocker.blockServiceWorkerRequest(request);
            }
         });
      }
   }

   /**
    * The reply has status 403 with an empty body, and Cache-Control no-store keeps the denial out
    * of caches.
    */
   public static WebResourceResponse blockedResponse() {
      HashMap map = new HashMap<>(MapCapacity.forSize(1));
      map.put("Cache-Control", "no-store");
      return new WebResourceResponse("text/plain", null, 403, "Forbidden", map, new ByteArrayInputStream(new byte[0]));
   }

   /**
    * The host is lowercased and its trailing dots are stripped before lookup, so "Cdn.Game.."
    * becomes "cdn.game". Set entries must already be in that form, and a URI without a host looks
    * up null.
    */
   public static boolean isHostBlocked(Set blockedHosts, Uri uri) {
      String host = uri.getHost();
      String normalized;
      if (host != null) {
         String lower = host.toLowerCase(Locale.ROOT);
         // Drop trailing dots so "host." and "host" are treated alike.
         int end = lower.length();
         while (end > 0 && lower.charAt(end - 1) == '.') {
            end--;
         }

         normalized = lower.subSequence(0, end).toString();
      } else {
         normalized = null;
      }

      return blockedHosts.contains(normalized);
   }
}
