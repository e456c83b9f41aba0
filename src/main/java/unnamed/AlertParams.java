/*
 * Collects the settings for building an alert dialog: icon, title, custom view, list adapter,
 * click listener, owner and checked state. The layout inflater is taken from the themed context at
 * construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    public View customView;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public DialogOwner ownerDialog;
    public boolean checked;
    /**
     * Starts at -1, which lies outside valid list positions.
     */
    public int checkedItem = -1;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        // Looked up by the "layout_inflater" service name on the themed context, so inflated views
        // use that theme.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
