/*
 * Package-info flags for API 33 and later, kept apart so older devices never load PackageInfoFlags.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageFlags {
    public static PackageManager.PackageInfoFlags requestedPermissions() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
