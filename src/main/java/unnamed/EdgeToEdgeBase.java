/*
 * Draws the app behind the system bars: each bar takes its light or dark colour and the bar icons
 * match. Subclasses add what later API levels allow.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeBase {
    public void applyBars(IntPair statusBar, IntPair navigationBar, Window window, View decor, boolean statusDark, boolean navigationDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusDark ? statusBar.second : statusBar.first);
        window.setNavigationBarColor(navigationDark ? navigationBar.second : navigationBar.first);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        controller.setAppearanceLightStatusBars(!statusDark);
        controller.setAppearanceLightNavigationBars(!navigationDark);
    }

    public void applyWindow(Window window) {
    }
}
