/*
 * A single eager instance keeps the latest context, config and adapter list. init sets the log
 * level first, so the skip messages it logs already follow the new level. The adapters read the
 * context and config back through getInstance() each time they report. Because the adapter list
 * starts empty, event calls made before init reach nothing.
 */
package com.zensarel.callbackcore;

import android.app.Activity;
import android.content.Context;

import com.zensarel.callbackcore.adapters.EventWorkAdapter;
import com.zensarel.callbackcore.adapters.impls.ks.KSAdapter;
import com.zensarel.callbackcore.adapters.impls.qtt.QTTAdapter;
import com.zensarel.callbackcore.adapters.impls.reyun.ReYunAdapter;
import com.zensarel.callbackcore.adapters.impls.tt.TTActivateAdapter;
import com.zensarel.callbackcore.adapters.impls.tt.TTAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the context and the config of the last init, with one adapter for each platform of that
 * config, and hands every event to each adapter.
 */
public class CallBackSDK {
    private static final String TAG = CallBackSDK.class.getSimpleName();
    private static final CallBackSDK INSTANCE = new CallBackSDK();

    private Context mContext;
    private CallBackConfig mCallBackConfig;
    private List<EventWorkAdapter> mAdapters = new ArrayList<>();

    private CallBackSDK() {
    }

    public static CallBackSDK getInstance() {
        return INSTANCE;
    }

    /**
     * A second call replaces the context, config and adapters. The new list is built locally and
     * assigned only at the end, so an exception in the loop leaves the earlier adapters in place.
     * A null config throws at getLogLevel.
     */
    public void init(Context context, CallBackConfig callBackConfig) {
        mContext = context;
        mCallBackConfig = callBackConfig;
        CommonLogUtil.setLogLevel(callBackConfig.getLogLevel());
        List<EventWorkAdapter> adapters = new ArrayList<>();
        for (PlatformType platformType : callBackConfig.getPlatforms()) {
            EventWorkAdapter adapter = createAdapter(platformType);
            if (adapter == null) {
                CommonLogUtil.e(TAG, "no adapter for platform " + platformType.getSdkTypeKey() + ", skipped");
            } else {
                adapters.add(adapter);
            }
        }
        mAdapters = adapters;
    }

    /**
     * SDK_GDT, SDK_TTSDK and SDK_WIFI have no case, so they fall to default and init logs them and
     * leaves them out.
     */
    private static EventWorkAdapter createAdapter(PlatformType platformType) {
        switch (platformType) {
            case SDK_TT:
                return new TTAdapter();
            case SDK_KS:
                return new KSAdapter();
            case SDK_QTT:
                return new QTTAdapter();
            case SDK_REYUN:
                return new ReYunAdapter();
            case SDK_TTACTIVATE:
                return new TTActivateAdapter();
            default:
                return null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public CallBackConfig getCallBackConfig() {
        return mCallBackConfig;
    }

    /**
     * The loop runs on the caller's thread, but the adapters shown start their reports on threads
     * of their own, so these calls return without waiting for any answer.
     */
    public void eventInit() {
        for (EventWorkAdapter adapter : mAdapters) {
            adapter.eventInit();
        }
    }

    public void eventOnResume(Activity activity) {
        for (EventWorkAdapter adapter : mAdapters) {
            adapter.eventOnResume(activity);
        }
    }

    public void eventOnPause(Activity activity) {
        for (EventWorkAdapter adapter : mAdapters) {
            adapter.eventOnPause(activity);
        }
    }

    public void eventPay() {
        for (EventWorkAdapter adapter : mAdapters) {
            adapter.eventPay();
        }
    }

    public void eventRegister() {
        for (EventWorkAdapter adapter : mAdapters) {
            adapter.eventRegister();
        }
    }
}
