package net.bravotro.game;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import unnamed.EmptyCollections;
import unnamed.MapCapacity;
import unnamed.Tuple;

final class CustomProtocolHostGuard {
   public static boolean initialized;
   public static final CustomProtocolHostGuard instance = new CustomProtocolHostGuard();
   public static volatile Set blockedHosts = EmptyCollections.SET;

   public CustomProtocolHostGuard() {
   }

   public static WebResourceResponse blockedResponse() {
      Tuple[] headers = new Tuple[]{new Tuple("Cache-Control", "no-store")};
      int capacity = MapCapacity.forSize(1);
      HashMap map = new HashMap<>(capacity);
      Tuple header = headers[0];
      map.put(header.first, header.second);
      byte[] empty = new byte[0];
      ByteArrayInputStream body = new ByteArrayInputStream(empty);
      return new WebResourceResponse("text/plain", null, 403, "Forbidden", map, body);
   }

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
