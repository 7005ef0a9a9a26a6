package cz.gartelix.external.wifianalyzer.model;

/**
 * A trace-route hop: host name, IP address and a drawable resource id for its icon, 0 for none.
 */
public final class WifiRecord {
    public String hostName;
    public String ipAddress;
    public int iconResId;

    public WifiRecord(String hostName, String ipAddress, int iconResId) {
        this.hostName = hostName;
        this.ipAddress = ipAddress;
        this.iconResId = iconResId;
    }
}
