/*
 * A single static level gates three thin wrappers over android.util.Log.
 */
package com.zensarel.callbackcore;

import android.util.Log;

/**
 * Writes to android.util.Log what is at or above the log level that CallBackSDK.init sets; the
 * levels are Log's priorities, so 0 lets all through.
 */
public class CommonLogUtil {
    /**
     * Log.DEBUG until CallBackSDK.init applies a config, so debug lines print before then.
     */
    private static int logLevel = Log.DEBUG;

    /**
     * Package-private, so only this package can change the level. With Log.INFO, d() is dropped
     * because INFO is greater than DEBUG, while i() and e() still print.
     */
    static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
