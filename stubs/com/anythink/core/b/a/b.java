package com.anythink.core.b.a;

import android.util.Log;

/**
 * Stand-in for the ad SDK's network adapter base: its tracking info and its log.
 */
public abstract class b {
    private com.anythink.core.b.c.b trackingInfo;

    public com.anythink.core.b.c.b getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(com.anythink.core.b.c.b trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void log(String action, String result, String extra) {
        Log.i("ATAdapter", action + " " + result + " " + extra + " " + trackingInfo);
    }
}
