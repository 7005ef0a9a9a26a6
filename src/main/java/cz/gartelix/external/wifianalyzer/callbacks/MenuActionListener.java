/*
 * Single-method callback that receives the id of a selected menu item.
 */
package cz.gartelix.external.wifianalyzer.callbacks;

public interface MenuActionListener
{
    void onMenuItemSelected(int itemId);
}
