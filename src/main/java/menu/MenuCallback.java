/*
 * Callbacks for a menu being opened and for an item being selected, each given the menu model.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuOpened(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
