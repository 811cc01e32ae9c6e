/*
 * Each constant carries a short key that CallBackSDK.init puts in its log line when a platform
 * gets no adapter; createAdapter maps only TT, KS, QTT, REYUN and TTACTIVATE.
 */
package com.zensarel.callbackcore;

/**
 * The report platforms. The key is the channel name that JCCallbackConfig switches on, and
 * "ttactivate" for the activation report.
 */
public enum PlatformType {
    SDK_GDT("gdt"),
    SDK_TT("tt"),
    SDK_KS("ks"),
    SDK_QTT("qtt"),
    SDK_TTSDK("ttsdk"),
    SDK_REYUN("reyun"),
    SDK_WIFI("wifi"),
    SDK_TTACTIVATE("ttactivate");

    private final String sdkTypeKey;

    PlatformType(String sdkTypeKey) {
        this.sdkTypeKey = sdkTypeKey;
    }

    public String getSdkTypeKey() {
        return sdkTypeKey;
    }
}
