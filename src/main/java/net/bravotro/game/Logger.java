/*
 * Holds a static helper that joins any given path segments with slashes.
 */
package net.bravotro.game;

import android.text.TextUtils;

public final class Logger {
   public static final class Companion {
      public static void logPath(String... segments) {
         if (segments.length != 0) {
            TextUtils.join("/", segments);
         }
      }
   }
}
