package com.anythink.core.b.g;

import android.content.Context;
import android.util.Log;

import com.anythink.core.b.c.b;

/**
 * Stand-in for the ad SDK's impression record: it logs what it is given.
 */
public class m {
    public static void a(Context context, b tracking) {
        Log.i("ATImpression", tracking.toString());
    }
}
