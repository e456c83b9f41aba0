/*
 * Stand-in for the game's native core, which is not part of this project: on a device these calls
 * go to the native library. It logs what it receives under the tag "Rust".
 */
package net.bravotro.game;

import android.util.Log;

public final class Rust {
   public static void ipc(int webViewId, String url, String message) {
      Log.i("Rust", "ipc " + webViewId + " " + url + " " + message);
   }
}
