/*
 * Robolectric tests for the history list on MainActivity's tools screen. Setup writes three
 * entries into ToolsStore before the activity is built, so the activity reads them when it starts.
 * rows() reads the ssid of every adapter item, and the section headers come out of it as "Starred"
 * and "History". stored() reads what MainActivity.history now holds. confirm() presses the
 * positive button of the newest AlertDialog and then drains the main looper, so the dialog's
 * effects have landed before the next assertion.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import cz.gartelix.external.wifianalyzer.model.NetworkDetails;
import cz.gartelix.external.wifianalyzer.net.ToolsStore;
import cz.talsator.massdkandroid.di.BackendTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest extends BackendTestBase {
    private MainActivity activity;
    private ListView list;

    @Before
    public void startWithHistory() {
        // The middle entry has expanded set and two tool names added, and it is the one listed
        // under the Starred header while the other two fall under History.
        NetworkDetails starred = new NetworkDetails("example.com", false);
        starred.expanded = true;
        starred.addIfAbsent("Ping");
        starred.addIfAbsent("DNS");
        // The store is written before the activity is built; if it were written afterwards, the
        // list would not show the seeded entries.
        new ToolsStore(RuntimeEnvironment.getApplication()).setHistory(Arrays.asList(
                new NetworkDetails("10.0.0.1", false), starred, new NetworkDetails("10.0.0.9", false)));
        // setup() runs the activity through its lifecycle, so the ListView and its adapter exist
        // by the time lv_history is looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_history);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Header rows are NetworkDetails items too, which is why every item can be cast and
            // its ssid read.
            rows.add(((NetworkDetails) adapter.getItem(i)).ssid);
        }
        return rows;
    }

    private List<String> stored() {
        List<String> stored = new ArrayList<>();
        // history is a static field on MainActivity, so this reads the store the running activity
        // changed, not a fresh ToolsStore.
        for (NetworkDetails details : MainActivity.history.getHistory()) {
            stored.add(details.ssid);
        }
        return stored;
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posts to the main looper; without it the store and
        // the list would still hold the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyRowsStarDeleteAndClear() {
        assertEquals(Arrays.asList("Starred", "example.com", "History", "10.0.0.1", "10.0.0.9"), rows());

        // long-press asks, then deletes the entry from the store and the list
        list.getAdapter().getView(4, null, list).findViewById(R.id.ll_content).performLongClick();
        confirm();
        assertEquals(Arrays.asList("10.0.0.1", "example.com"), stored());
        assertEquals(Arrays.asList("Starred", "example.com", "History", "10.0.0.1"), rows());

        // the star moves the row into the starred section
        list.getAdapter().getView(3, null, list).findViewById(R.id.ib_starred).performClick();
        // Position 3 is 10.0.0.1. Once it is starred, the History section is empty and its header
        // is no longer shown.
        assertEquals(Arrays.asList("Starred", "10.0.0.1", "example.com"), rows());

        // unstar one, then the delete menu keeps only the starred entries (it asks twice)
        list.getAdapter().getView(2, null, list).findViewById(R.id.ib_starred).performClick();
        // Position 2 is now example.com, which the click unstars before the delete menu item is
        // chosen.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        confirm();
        // Two separate dialogs appear, and both must be confirmed before non-starred entries are
        // removed.
        confirm();
        assertEquals(Arrays.asList("10.0.0.1"), stored());
        assertEquals(Arrays.asList("Starred", "10.0.0.1"), rows());
    }

    @Test
    public void longPressByTouchAsksToDeleteWithoutOpeningTheQuery() {
        // Child 1 is the example.com row, which exists because setup() laid the list out.
        View row = list.getChildAt(1).findViewById(R.id.ll_content);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the clock past twice the long-press timeout lets the posted long-press check
        // fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(2L * ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
        // The UP event keeps the original down time, so the view treats it as the end of the same
        // long gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The content frame still holds ToolsFragment, so the tap that ends the long-press did not
        // move to another screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ToolsFragment);
    }
}
