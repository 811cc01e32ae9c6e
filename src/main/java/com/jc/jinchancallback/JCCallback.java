/*
 * Reads the channel name from manifest meta-data, builds configs through JCCallbackConfig, and
 * initialises CallBackSDK. init may call CallBackSDK init twice: once with the channel config and
 * once with the activation config. The static flag is set if either of those configs is non-null.
 * Each event method logs and returns without reaching the SDK until that flag is set, so init must
 * come first.
 */
package com.jc.jinchancallback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CallBackSDK;

import java.util.concurrent.atomic.AtomicBoolean;

public class JCCallback {

    private static final String LOG_TAG = "JCCallback";

    /**
     * Only ever set to true, and never reset. It is set after the SDK init call returns.
     */
    private static AtomicBoolean isInited = new AtomicBoolean(false);

    public static void init(Context context) {
        String channel = getMainfestParams(context, "JCCallBack_Platform");
        // An empty channel is only logged. structureConfig then gets null or "", matches no
        // channel, and returns null, but the activation config is still tried.
        if (TextUtils.isEmpty(channel)) {
            Log.e(LOG_TAG, "Return meta-data channel is empty.");
        }
        // This one builder, with log level 0, is passed to both config calls.
        CallBackConfig.Builder builder = new CallBackConfig.Builder(context).setLogLevel(0);

        CallBackConfig callBackConfig = JCCallbackConfig.getInstance().structureConfig(context, channel, builder);
        if (callBackConfig != null) {
            CallBackSDK.getInstance().init(context, callBackConfig);
            isInited.set(true);
        }

        CallBackConfig activateConfig = JCCallbackConfig.getInstance().structureActivateConfig(context, builder);
        if (activateConfig != null) {
            CallBackSDK.getInstance().init(context, activateConfig);
            isInited.set(true);
        }

    }

    public static void eventInit() {
        if (!isInited.get()) {
            Log.e(LOG_TAG, "Return JCCallback is not inited");
            return;
        }
        CallBackSDK.getInstance().eventInit();
    }

    /**
     * Resume and pause additionally refuse a null activity, logging it instead.
     */
    public static void eventOnResume(Activity activity) {
        if (!isInited.get()) {
            Log.e(LOG_TAG, "Return JCCallback is not inited");
            return;
        }
        if (activity == null) {
            Log.e(LOG_TAG, "activity is null");
            return;
        }
        CallBackSDK.getInstance().eventOnResume(activity);
    }

    public static void eventOnPause(Activity activity) {
        if (!isInited.get()) {
            Log.e(LOG_TAG, "Return JCCallback is not inited");
            return;
        }
        if (activity == null) {
            Log.e(LOG_TAG, "activity is null");
            return;
        }
        CallBackSDK.getInstance().eventOnPause(activity);
    }

    public static void eventPay() {
        if (!isInited.get()) {
            Log.e(LOG_TAG, "Return JCCallback is not eventPay");
            return;
        }
        CallBackSDK.getInstance().eventPay();
    }

    public static void eventRegister() {
        if (!isInited.get()) {
            Log.e(LOG_TAG, "Return JCCallback is not eventRegister");
            return;
        }
        CallBackSDK.getInstance().eventRegister();
    }

    /**
     * Returns null when the package lookup fails, when the app has no meta-data, or when the key
     * is absent. Any other value is turned into text; for example, numeric meta-data 123 becomes
     * "123".
     */
    public static String getMainfestParams(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData == null) {
                return null;
            }
            Object rawValue = applicationInfo.metaData.get(key);
            // a missing key gives null, not the text "null"
            return rawValue == null ? null : String.valueOf(rawValue);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

}
