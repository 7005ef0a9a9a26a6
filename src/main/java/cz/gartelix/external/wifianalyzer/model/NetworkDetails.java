package cz.gartelix.external.wifianalyzer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tool-history entry: the queried address (ssid), the ping time (rate), the date (vendor), the
 * port range (channel to width) and the tools run on it, newest first. Section headers of the
 * history list are entries with favorite set; starred entries have expanded set.
 */
public final class NetworkDetails implements Serializable {
    public String ssid;
    public String vendor;
    public float rate;
    public int channel;
    public int width;
    public boolean favorite;
    public boolean expanded;
    public List<String> history = new ArrayList<>();

    public NetworkDetails(String ssid, boolean favorite) {
        this.ssid = ssid;
        this.favorite = favorite;
    }

    /**
     * Puts the tool name first in the history unless it is already there.
     */
    public final void addIfAbsent(String tool) {
        if (!history.contains(tool)) {
            history.add(0, tool);
        }
    }
}
