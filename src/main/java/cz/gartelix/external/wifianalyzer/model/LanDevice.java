/*
 * Holds one LAN device's four strings and turns them into a Parcel and back, with CREATOR
 * rebuilding the object on the reading side.
 */
package cz.gartelix.external.wifianalyzer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found by the LAN scan: IP address, MAC address, host name and the SSID it was found on.
 */
public final class LanDevice implements Parcelable {
    public String ipAddress;
    public String macAddress;
    public String hostName;
    public String ssid;

    public LanDevice(String ipAddress, String macAddress, String hostName, String ssid) {
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.hostName = hostName;
        this.ssid = ssid;
    }

    protected LanDevice(Parcel in) {
        // Reads in the same order writeToParcel writes: IP, MAC, host name, SSID. Java evaluates
        // arguments left to right, so changing either order would silently swap fields.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeString(macAddress);
        dest.writeString(hostName);
        dest.writeString(ssid);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no contents flag is set.
        return 0;
    }

    public static final Creator<LanDevice> CREATOR = new Creator<LanDevice>() {
        @Override
        public LanDevice createFromParcel(Parcel in) {
            return new LanDevice(in);
        }

        @Override
        public LanDevice[] newArray(int size) {
            return new LanDevice[size];
        }
    };
}
