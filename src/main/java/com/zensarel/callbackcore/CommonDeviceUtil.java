/*
 * Static helpers that read identifiers and network facts from the system on every call and keep no
 * state. The IMEI and IP helpers catch their checked failures, log them and fall back to an empty
 * string instead of throwing. The Android ID and the user agent come straight from the platform
 * APIs.
 */
package com.zensarel.callbackcore;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device values that the reports carry.
 */
public class CommonDeviceUtil {
    private static final String TAG = CommonDeviceUtil.class.getSimpleName();

    /**
     * The IMEI of each slot, joined by ';' where there are several; "" where none can be read.
     */
    public static String getIMEI(Context context) {
        StringBuilder imeis = new StringBuilder();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Slots are read in index order, so the joined string always lists slot 0 first.
            for (int slot = 0; slot < telephonyManager.getPhoneCount(); slot++) {
                String imei = telephonyManager.getImei(slot);
                if (!CommonUtil.isNullOrEmpty(imei)) {
                    // The separator goes in only before a second value, so slots giving A and B
                    // yield "A;B", and an empty slot adds no stray ';'.
                    imeis.append(imeis.length() > 0 ? ";" : "").append(imei);
                }
            }
        } catch (SecurityException e) {
            CommonLogUtil.e(TAG, "getIMEI: " + e.getMessage());
        }
        return imeis.toString();
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * This device's first non-loopback IPv4 address, "" where it has none.
     */
    public static String getRealIp() {
        try {
            // Interfaces and addresses are tried in the order the system lists them, and the first
            // match wins, so the result can change if that order changes.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device with only IPv6 and loopback
                    // addresses gets "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            CommonLogUtil.e(TAG, "getRealIp: " + e.getMessage());
        }
        return "";
    }

    /**
     * Reads the default WebView user agent for the given context.
     */
    public static String getDefaultUserAgent_UI(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
