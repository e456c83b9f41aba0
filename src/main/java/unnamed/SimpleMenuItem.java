/* MenuItem whose getters answer from its fields (flags 1 checkable, 2 checked, 8 hidden,
 * 16 enabled); other methods do nothing. */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * State lives in public fields that code sets directly; the MenuItem setters return this without
 * storing anything, so titles, flags and tints change only through the fields.
 */
public final class SimpleMenuItem implements MenuItem {
    /**
     * flags 19 (1 + 2 + 16) gives an item that is checkable, checked, visible and enabled; flags 8
     * alone gives a hidden item that is also disabled.
     */
    public int numericModifiers, alphabeticModifiers, flags;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint, hasIconTintMode;
    public Context context;
    public CharSequence title;

    public CharSequence getTitle() { return title; }
    /**
     * There is no separate condensed title, so both getters return the same text.
     */
    public CharSequence getTitleCondensed() { return title; }
    public int getNumericModifiers() { return numericModifiers; }
    public int getAlphabeticModifiers() { return alphabeticModifiers; }
    public ColorStateList getIconTintList() { return iconTintList; }
    public PorterDuff.Mode getIconTintMode() { return iconTintMode; }
    public boolean isCheckable() { return (flags & 1) != 0; }
    public boolean isChecked() { return (flags & 2) != 0; }
    /**
     * Visibility is inverted: an item is visible unless bit 8 is set, while enabled needs bit 16
     * set, so flags 0 gives a visible but disabled item.
     */
    public boolean isVisible() { return (flags & 8) == 0; }
    public boolean isEnabled() { return (flags & 16) != 0; }

    /**
     * Each setter returns this so calls can chain, but nothing changes; after setChecked(true),
     * isChecked still answers from bit 2 of flags.
     */
    public MenuItem setTitle(CharSequence t) { return this; }
    public MenuItem setTitle(int t) { return this; }
    public MenuItem setTitleCondensed(CharSequence t) { return this; }
    public MenuItem setIcon(Drawable d) { return this; }
    public MenuItem setIcon(int d) { return this; }
    public MenuItem setIntent(Intent i) { return this; }
    public MenuItem setShortcut(char n, char a) { return this; }
    public MenuItem setNumericShortcut(char c) { return this; }
    public MenuItem setAlphabeticShortcut(char c) { return this; }
    public MenuItem setCheckable(boolean b) { return this; }
    public MenuItem setChecked(boolean b) { return this; }
    public MenuItem setVisible(boolean b) { return this; }
    public MenuItem setEnabled(boolean b) { return this; }
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener l) { return this; }
    public MenuItem setShowAsActionFlags(int a) { return this; }
    public MenuItem setActionView(View v) { return this; }
    public MenuItem setActionView(int v) { return this; }
    public MenuItem setActionProvider(ActionProvider p) { return this; }
    public MenuItem setOnActionExpandListener(OnActionExpandListener l) { return this; }
    public void setShowAsAction(int a) {}
    /**
     * Id, group and order are all 0, so such items cannot be told apart by id and sort as equals.
     */
    public int getItemId() { return 0; }
    public int getGroupId() { return 0; }
    public int getOrder() { return 0; }
    public char getNumericShortcut() { return 0; }
    public char getAlphabeticShortcut() { return 0; }
    public Drawable getIcon() { return null; }
    public Intent getIntent() { return null; }
    /**
     * getSubMenu returns null, which matches hasSubMenu answering false.
     */
    public SubMenu getSubMenu() { return null; }
    public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    public View getActionView() { return null; }
    public ActionProvider getActionProvider() { return null; }
    public boolean hasSubMenu() { return false; }
    /**
     * Expanding or collapsing reports false because no action view exists, which matches
     * isActionViewExpanded.
     */
    public boolean expandActionView() { return false; }
    public boolean collapseActionView() { return false; }
    public boolean isActionViewExpanded() { return false; }
}
