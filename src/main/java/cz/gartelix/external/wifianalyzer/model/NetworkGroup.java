package cz.gartelix.external.wifianalyzer.model;

import java.util.List;

/**
 * The networks of one scan, with the connected SSID (name) and BSSID (description).
 */
public final class NetworkGroup {
    public String name;
    public String description;
    public List<NetworkEntry> entries;
}
