package com.stealthcopter.networktools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for ARPInfo of Android Network Tools (com.github.stealthcopter:AndroidNetworkTools,
 * not served here): the MAC address of an IP address, read from the kernel's ARP table.
 */
public final class ARPInfo {

    private ARPInfo() {
    }

    /**
     * The MAC address /proc/net/arp holds for ip, or null when it holds none.
     */
    public static String getMACFromIPAddress(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, flags, HW address, mask, device
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 3 && fields[0].equals(ip) && !fields[3].equals("00:00:00:00:00:00")) {
                    return fields[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
