/*
 * The list view shown inside a drop-down popup.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public DropDownList(Context context) {
        super(context);
    }
}
