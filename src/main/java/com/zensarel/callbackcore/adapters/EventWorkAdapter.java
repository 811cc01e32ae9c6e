/*
 * Subclasses override only the events their platform reports. Each report starts a loader with
 * logListener, so its outcome ends up in the log under the tag "cbsdk". The listener keeps no
 * state, and every adapter shares the factory, differing only in the event name.
 */
package com.zensarel.callbackcore.adapters;

import android.app.Activity;

import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.JCError;
import com.zensarel.callbackcore.net.OnHttpLoaderListener;

/**
 * Base of the platform adapters that CallBackSDK hands each event to. An event that an adapter
 * does not override does nothing.
 */
public abstract class EventWorkAdapter {

    public void eventInit() {
    }

    public void eventOnResume(Activity activity) {
    }

    public void eventOnPause(Activity activity) {
    }

    public void eventPay() {
    }

    public void eventRegister() {
    }

    /**
     * A listener that only logs how the report of the named event went.
     */
    protected static OnHttpLoaderListener logListener(final String event) {
        return new OnHttpLoaderListener() {
            @Override
            public void onLoadStart(int reqId) {
                CommonLogUtil.d("cbsdk", event + "-onLoadStart");
            }

            @Override
            public void onLoadFinish(int reqId, Object result) {
                // result is whatever the loader's onParseResponse returned, printed through its
                // toString.
                CommonLogUtil.d("cbsdk", event + "-onLoadFinish:" + result.toString());
            }

            @Override
            public void onLoadError(int reqId, String message, JCError error) {
                // JCError.printStackTrace returns the error's message text, so this prints that
                // text, not a stack trace.
                CommonLogUtil.e("cbsdk", event + "-onLoadError:" + message + "---->" + error.printStackTrace());
            }

            @Override
            public void onLoadCanceled(int reqId) {
                CommonLogUtil.d("cbsdk", event + "-onLoadCanceled");
            }
        };
    }
}
