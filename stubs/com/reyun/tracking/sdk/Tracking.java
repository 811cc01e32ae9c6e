package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the ReYun tracking SDK, which no registry serves: only the members that
 * ReYunAdapter calls. It keeps what it is given and logs the init under the tag "Tracking".
 */
public class Tracking {
    private static final String TAG = "Tracking";
    private static boolean debugMode;
    private static boolean encrypt;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setEncrypt(boolean encrypted) {
        encrypt = encrypted;
    }

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId + " debug=" + debugMode
                + " encrypt=" + encrypt + " package=" + application.getPackageName());
    }
}
