/*
 * Two permission checks: one reads the permissions the app requests in its manifest, the other
 * asks the system whether each permission is granted at runtime.
 */
package net.bravotro.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

import unnamed.PackageFlags;

public final class PermissionHelper {
   /**
    * Tests declaration, not grant: returns true only if permission is among this app's requested
    * permissions. A failed lookup or an empty list returns false. From API 33 the lookup uses the
    * flags from PackageFlags.
    */
   public static boolean hasPermission(Context context, String permission) {
      String[] requestedPermissions;
      try {
         PackageManager packageManager = context.getPackageManager();
         PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? packageManager.getPackageInfo(context.getPackageName(), PackageFlags.requestedPermissions()) : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
         if (packageInfo != null) {
            requestedPermissions = packageInfo.requestedPermissions;
         } else {
            requestedPermissions = null;
         }
      } catch (Exception e) {
         requestedPermissions = null;
      }

      if (requestedPermissions != null && requestedPermissions.length != 0) {
         if (Arrays.asList(requestedPermissions).contains(permission)) {
            return true;
         }
      }

      return false;
   }

   /**
    * An empty array returns true; checking stops at the first permission that is not granted.
    */
   public static boolean areAllGranted(Context context, String[] permissions) {
      for (String permission : permissions) {
         if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
         }
      }

      return true;
   }
}
