/*
 * An overflow menu's model, menu view, shown popup and pending open action.
 */
package unnamed;

public final class MenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Runnable pendingOpen;
}
