/*
 * Tests for ToolsStore, which persists the tools history in the default SharedPreferences. A
 * round-trip test writes entries with one store instance and reads them with another. A second
 * test checks that a stored version number other than 1 clears all preferences when a store is
 * constructed.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import cz.gartelix.external.wifianalyzer.model.NetworkDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolsStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedHistoryReadsBackInOrder() {
        NetworkDetails first = new NetworkDetails("example.com", false);
        first.addIfAbsent("Ping");
        first.addIfAbsent("DNS");
        first.expanded = true;
        first.channel = 20;
        first.width = 80;
        NetworkDetails second = new NetworkDetails("10.0.0.1", false);

        new ToolsStore(context).setHistory(Arrays.asList(first, second));
        // A fresh instance reads the data back, so the test proves the entries were persisted
        // rather than just kept in memory.
        List<NetworkDetails> read = new ToolsStore(context).getHistory();

        assertEquals(2, read.size());
        assertEquals("example.com", read.get(0).ssid);
        // The tool names come back as DNS then Ping, which is the reverse of the order they were
        // added in.
        assertEquals(Arrays.asList("DNS", "Ping"), read.get(0).history);
        assertTrue(read.get(0).expanded);
        assertEquals(80, read.get(0).width);
        assertEquals("10.0.0.1", read.get(1).ssid);
    }

    @Test
    public void otherStoredVersionWipesPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Version 2 differs from the value 1 the store writes. The unrelated "other" key and a
        // TOOLS_LIST value are included to show that everything gets wiped.
        preferences.edit().putInt("TINY_DB_VERSION_NAME", 2).putString("other", "x").putString("TOOLS_LIST", "{\"ssid\":\"a\"}").apply();

        ToolsStore store = new ToolsStore(context);

        // The history is empty even though TOOLS_LIST held a value, because the version mismatch
        // cleared it first.
        assertTrue(store.getHistory().isEmpty());
        assertFalse(preferences.contains("other"));
        // After wiping, the store writes version 1, so the next construction keeps the data.
        assertEquals(1, preferences.getInt("TINY_DB_VERSION_NAME", 0));
    }
}
