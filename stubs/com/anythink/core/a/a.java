package com.anythink.core.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's show record: it logs what it is given.
 */
public class a {
    private static final a INSTANCE = new a();

    public static a a(Context context) {
        return INSTANCE;
    }

    public void a(String network, String placementId, String unitId) {
        Log.i("ATShowRecord", network + " " + placementId + " " + unitId);
    }
}
