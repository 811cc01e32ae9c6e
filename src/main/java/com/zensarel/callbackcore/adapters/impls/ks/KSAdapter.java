/*
 * Each report builds a new KSHttpLoader from the SDK's context, the KSConfig of the current config
 * and the event type, and starts it with a listener that only logs. eventOnResume, eventOnPause
 * and eventRegister stay the base class's no-ops.
 */
package com.zensarel.callbackcore.adapters.impls.ks;

import com.zensarel.callbackcore.CallBackSDK;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.adapters.EventWorkAdapter;

/**
 * Sends KS conversion reports through KSHttpLoader: install on eventInit, pay on eventPay.
 */
public class KSAdapter extends EventWorkAdapter {
    protected static String reportUrl = "http://ad.partner.gifshow.com/track/activate?";
    /**
     * KSHttpLoader fills these placeholders by position: event type, event time (ms), callback.
     */
    protected static String urlformat = "event_type=%s&event_time=%s&callback=%s";

    @Override
    public void eventInit() {
        // 999 and 888 serve only as request ids, shown in AbsHttpLoader's request log line and
        // handed back to the listener.
        report(EventType.INSTALL, 999, "eventInit");
    }

    @Override
    public void eventPay() {
        report(EventType.APP_PAY, 888, "eventPay");
    }

    private void report(EventType eventType, int reqId, String event) {
        CallBackSDK sdk = CallBackSDK.getInstance();
        // The config is read when the report is made, so a later CallBackSDK.init changes what the
        // next report uses.
        new KSHttpLoader(sdk.getContext(), sdk.getCallBackConfig().getKSConfig(), eventType).start(reqId, logListener(event));
    }
}
