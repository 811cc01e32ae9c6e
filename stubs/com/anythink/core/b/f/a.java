package com.anythink.core.b.f;

import android.content.Context;
import android.util.Log;

import com.anythink.core.b.c.b;

/**
 * Stand-in for the ad SDK's event records: it logs each event with its type (4 show, 6 click).
 */
public class a {
    private static final a INSTANCE = new a();

    public static a a(Context context) {
        return INSTANCE;
    }

    public void a(int type, b tracking) {
        Log.i("ATEvent", type + " " + tracking);
    }

    public void a(int type, b tracking, long time) {
        Log.i("ATEvent", type + " " + tracking + " at " + time);
    }
}
