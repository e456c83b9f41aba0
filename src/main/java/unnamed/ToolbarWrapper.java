/*
 * A Toolbar with its title and window callback; sends navigation clicks to a MenuClickListener.
 */
package unnamed;

import android.view.Window;
import android.widget.Toolbar;

public final class ToolbarWrapper {
    public final Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
        toolbar.setNavigationOnClickListener(new MenuClickListener(this));
    }
}
