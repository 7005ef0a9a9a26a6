package cz.gartelix.external.wifianalyzer.model;

import java.util.List;

/**
 * The networks of one scan, with the connected network's SSID and BSSID.
 */
public final class NetworkGroup {
    public String connectedSsid;
    public String connectedBssid;
    public List<NetworkEntry> entries;
}
