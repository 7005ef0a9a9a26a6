package cz.gartelix.external.wifianalyzer.model;

/**
 * A trace-route hop: host name (ssid), IP address (bssid) and a drawable resource id (channel),
 * 0 for none.
 */
public final class WifiRecord {
    public String ssid;
    public String bssid;
    public int channel;

    public WifiRecord(String ssid, String bssid, int channel) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.channel = channel;
    }
}
