/*
 * Click listener that builds one SimpleMenuItem from the toolbar's context and title when
 * constructed. On each click it passes that item to the owner's window callback.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuClickListener implements View.OnClickListener {
    public final ToolbarWrapper owner;
    public final SimpleMenuItem menuItem;

    public MenuClickListener(ToolbarWrapper owner) {
        this.owner = owner;
        Context context = owner.toolbar.getContext();
        CharSequence title = owner.title;
        SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = KeyEvent.META_CTRL_ON;
        menuItem.alphabeticModifiers = KeyEvent.META_CTRL_ON;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = title;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        ToolbarWrapper owner = this.owner;
        Window.Callback callback = owner.windowCallback;
        // The item is delivered only when a window callback exists and the owner's menu has been
        // prepared; otherwise the click does nothing.
        if (callback != null && owner.menuPrepared) {
            // Feature id 0 is passed with the same item instance on every click.
            callback.onMenuItemSelected(0, menuItem);
        }
    }
}
