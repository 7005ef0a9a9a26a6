/*
 * Scans the drawer items by index until getMenuItem returns null, comparing each item's text view
 * with the resolved title string. It clicks the first match's container and drains the main
 * looper, so the click's work is done on return. If nothing matches, the test fails.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cz.gartelix.external.wifianalyzer.R;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Taps the drawer item with the given title, as a user opens a screen. */
public final class DrawerClick {
    public static void open(MainActivity activity, int titleResId) {
        String title = activity.getString(titleResId);
        for (int i = 0; activity.drawerMenu.getMenuItem(i) != null; i++) {
            View item = activity.drawerMenu.getMenuItem(i);
            TextView text = (TextView) item.findViewById(R.id.drawer_item_text);
            // An item without a text view is skipped rather than failing the search.
            if (text != null && text.getText().toString().equals(title)) {
                item.findViewById(R.id.drawer_item_container).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no drawer item " + title);
    }
}
