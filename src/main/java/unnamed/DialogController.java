/*
 * Controls a popup's visibility and gives access to its drop-down list.
 */
package unnamed;

public interface DialogController {
    void dismiss();
    DropDownList getListView();
    boolean isShowing();
    void show();
}
