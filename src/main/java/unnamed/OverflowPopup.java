/*
 * Overflow menu popup: a PopupWindow dropped down from its anchor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class OverflowPopup {
    final PopupWindow window;
    public View anchorView;

    public OverflowPopup(View content, View anchorView) {
        // Both sides wrap the content, so the popup takes whatever size the content view measures
        // to when it is shown.
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /**
     * With useOffsets false the x and y values are ignored and the popup drops straight below the
     * anchor; for example, showPopup(12, 30, false, true) shows it at offset 0,0.
     */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        window.showAsDropDown(anchorView, useOffsets ? x : 0, useOffsets ? y : 0);
    }
}
