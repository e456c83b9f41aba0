/*
 * A menu's model; its callback hears of menu mode changes.
 */
package unnamed;

public final class MenuModel {
    public MenuCallback callback;
}
