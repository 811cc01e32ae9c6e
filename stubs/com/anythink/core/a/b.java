package com.anythink.core.a;

import android.util.Log;

/**
 * Stand-in for the ad SDK's placement show counter: it logs what it is given.
 */
public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public static void a(String placementId) {
        Log.i("ATShowCount", placementId);
    }

    public void a(String placementId, String unitId) {
        Log.i("ATShowCount", placementId + " " + unitId);
    }
}
