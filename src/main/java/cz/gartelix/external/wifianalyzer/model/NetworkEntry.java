package cz.gartelix.external.wifianalyzer.model;

/**
 * One Wi-Fi scan result: signal level in dBm, centre frequency in MHz, the channel range text
 * and the channel number.
 */
public final class NetworkEntry {
    public String ssid;
    public String bssid;
    public int rssi;
    public int frequency;
    public String bandwidth;
    public int channel;

    public NetworkEntry(String ssid, String bssid, int rssi, int frequency, String bandwidth, int channel) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
        this.frequency = frequency;
        this.bandwidth = bandwidth;
        this.channel = channel;
    }
}
