/*
 * Static helpers that read this device's network state from Android system services and java.net
 * interfaces. getWifiAddress turns the Wi-Fi connection's integer address into an InetAddress,
 * falling back to the first global IPv6 address on any interface. getHostBitCount matches such an
 * address against interface addresses to get its host-part size. The other helpers format and mask
 * addresses and report cellular and general connectivity. Failures are printed and turned into
 * null or 0 rather than thrown.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;

public final class NetworkUtils {

    /**
     * Zeroes the lowest bitCount bits of value, e.g. clearLowBits(0xC0A80117, 8) gives 0xC0A80100.
     * If bitCount is 0 or less, value comes back unchanged. Since shifts use bit mod 32, any
     * bitCount of 32 or more clears all bits.
     */
    public static int clearLowBits(int value, int bitCount) {
        // One bit is cleared per pass: for bitCount 3 the masks are ~1, ~2 and ~4, so 0x0F becomes
        // 0x08.
        for (int bit = 0; bit < bitCount; ++bit) {
            value = (value & ~(1 << bit));
        }
        return value;
    }

    // Returns the number of host bits (address length minus prefix length) of the interface holding wifiIP.
    public static int getHostBitCount(Context context, InetAddress wifiIP) {
        // Stays 0 when Wi-Fi is neither connected nor obtaining an address, when no interface
        // holds wifiIP, or when any step throws, which is also the result a full /32 or /128
        // prefix gives.
        int hostBits = 0;
        try {
            WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Mapping the supplicant state to a DetailedState lets both a finished connection and
            // one still obtaining its IP address count as Wi-Fi being up.
            NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifi.getConnectionInfo().getSupplicantState());

            if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {

                for (NetworkInterface currentIface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InterfaceAddress interfaceAddress : currentIface.getInterfaceAddresses()) {
                        InetAddress ifaceAddr = interfaceAddress.getAddress();
                        if (ifaceAddr.equals(wifiIP)) {
                            int length = ifaceAddr instanceof Inet4Address ? 32 : 128;
                            hostBits = length - interfaceAddress.getNetworkPrefixLength();
                            return hostBits;
                        }
                    }
                }
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }

        return hostBits;
    }

    public static String intToIp(int i) {
        String address = null;
        try {
            ByteBuffer buffer = ByteBuffer.allocate(4);
            // The int is written low byte first: 0x0501A8C0 becomes the bytes C0 A8 01 05, printed
            // as 192.168.1.5.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(i);
            InetAddress inetAddress = InetAddress.getByAddress(buffer.array());

            address = inetAddress.getHostAddress();
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }

        return address;
    }

    public static String getNumericHostAddress(InetAddress address) {
        String addr = null;
        if (address != null && !address.isLinkLocalAddress() && !address.isLoopbackAddress()) {
            addr = address.getHostAddress();
            // Strip the scope id suffix ("%...").
            int scopePos = addr.indexOf('%');
            if (scopePos >= 0) {
                addr = addr.substring(0, scopePos);
            }
        }

        return addr;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connManager.getActiveNetworkInfo();

        // False when there is no active network, and true for one that is connected or still
        // connecting.
        return (network != null && network.isConnectedOrConnecting());
    }

    public static InetAddress getWifiAddress(Context context) {
        InetAddress address = null;

        try {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

            // Convert little-endian to big-endian if needed
            if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
                ipAddress = Integer.reverseBytes(ipAddress);
            }

            // toByteArray gives the shortest two's-complement form: 0x0A000001 and the negative
            // 0xC0A80105 both give four bytes, but an address of 0 gives one byte, which
            // getByAddress rejects, sending control to the fallback below.
            byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

            address = InetAddress.getByAddress(ipByteArray);
        }
        catch (Exception e) {
            e.printStackTrace();

            try {
                // Returns the first IPv6 address, in interface enumeration order, that is neither
                // link-local nor loopback; if there is none or the scan throws, null is returned.
                for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress inetAddress : Collections.list(netInterface.getInetAddresses())) {
                        if (inetAddress instanceof Inet6Address && !inetAddress.isLinkLocalAddress() && !inetAddress.isLoopbackAddress()) {
                            return inetAddress;
                        }
                    }
                }
            }
            catch (Exception scanError) {
                scanError.printStackTrace();
            }
        }

        return address;
    }

    public static InetAddress getMobileAddress(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // SIM_STATE_UNKNOWN and SIM_STATE_ABSENT both fail the > test, and mobile data must be
            // connected; otherwise the method returns null.
            if (telephonyManager != null && telephonyManager.getSimState() > TelephonyManager.SIM_STATE_ABSENT && telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) {
                // The first interface in enumeration order with a qualifying address wins; which
                // interface carries mobile data is not checked.
                for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    List<InetAddress> addresses = Collections.list(netInterface.getInetAddresses());

                    // A non-loopback IPv4 address is preferred; the second pass accepts any
                    // non-wildcard, non-loopback address, including link-local IPv6.
                    for (InetAddress inetAddress : addresses) {
                        if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                            return inetAddress;
                        }
                    }

                    for (InetAddress inetAddress : addresses) {
                        if (!inetAddress.isAnyLocalAddress() && !inetAddress.isLoopbackAddress()) {
                            return inetAddress;
                        }
                    }
                }
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }

        return null;
    }
}
