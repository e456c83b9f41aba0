/*
 * Told when a menu changes mode, e.g. before its overflow popup opens.
 */
package unnamed;

public interface MenuCallback {
    void onMenuModeChange(MenuModel menu);
}
