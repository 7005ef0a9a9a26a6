/*
 * Keeps a list of NetworkDetails as Gson JSON strings in the default shared preferences, joined by
 * a fixed separator under one key. setHistory serializes every item and replaces the stored
 * string. getHistory splits that string and parses each part back. The constructor resets the
 * preferences when their stored format version differs from the current one.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import cz.gartelix.external.wifianalyzer.model.NetworkDetails;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ToolsStore {
    private SharedPreferences preferences;

    public ToolsStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        final int version = 1;
        // A missing key reads as 0, so the first run also clears. The clear wipes the whole
        // default preferences file, not only this class's keys, before the version is written
        // back.
        if (this.preferences.getInt("TINY_DB_VERSION_NAME", 0) != version) {
            this.preferences.edit().clear().apply();
            this.preferences.edit().putInt("TINY_DB_VERSION_NAME", version).apply();
        }
    }

    public final List<NetworkDetails> getHistory() {
        // An empty stored string splits into no parts, so a fresh store returns an empty list.
        List<String> jsonList = new ArrayList(Arrays.asList(TextUtils.split(this.preferences.getString("TOOLS_LIST", ""), "\u201a\u2017\u201a")));
        List<NetworkDetails> networkList = new ArrayList();
        for (String json : jsonList) {
            NetworkDetails item = new Gson().fromJson(json, NetworkDetails.class);
            // Items written as JSON null parse back to null and are dropped, so the list read back
            // can be shorter than the one stored.
            if (item != null) {
                networkList.add(item);
            }
        }
        return networkList;
    }

    public final void setHistory(List<NetworkDetails> networkList) {
        List<String> jsonList = new ArrayList();

        for (NetworkDetails network : networkList) {
            Gson gson = new Gson();
            String json;

            if (network == null) {
                JsonNull jsonObject = JsonNull.INSTANCE;
                StringWriter strWriter = new StringWriter();
                gson.toJson(jsonObject, strWriter);
                json = strWriter.toString();
            }
            else {
                // Serialized with the runtime class, but getHistory reads every item back as
                // NetworkDetails.
                Class modelType = network.getClass();
                StringWriter strWriter = new StringWriter();
                gson.toJson(network, modelType, strWriter);
                json = strWriter.toString();
            }

            jsonList.add(json);
        }

        this.preferences.edit().putString("TOOLS_LIST", TextUtils.join("\u201a\u2017\u201a", jsonList.toArray(new String[jsonList.size()]))).apply();
    }
}
