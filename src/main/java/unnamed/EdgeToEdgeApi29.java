/*
 * API 29: the system no longer adds its own contrast scrim behind the bars.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
    @Override
    public void applyBars(IntPair statusBar, IntPair navigationBar, Window window, View decor, boolean statusDark, boolean navigationDark) {
        super.applyBars(statusBar, navigationBar, window, decor, statusDark, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
