/*
 * Each report builds a new QTTHttpLoader from the SDK's context, the QTTConfig of the current
 * config and the event type, and starts it with a listener that only logs. eventOnResume,
 * eventOnPause and eventRegister stay the base class's no-ops.
 */
package com.zensarel.callbackcore.adapters.impls.qtt;

import com.zensarel.callbackcore.CallBackSDK;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.adapters.EventWorkAdapter;

/**
 * Sends QTT conversion reports through QTTHttpLoader: install on eventInit, pay on eventPay.
 */
public class QTTAdapter extends EventWorkAdapter {
    protected static String reportUrl = "http://tui.qutoutiao.net/api/callback?";
    /**
     * QTTHttpLoader fills these placeholders by position: token, event code, time (ms).
     */
    protected static String urlformat = "token=%s&op=%s&ts=%s";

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
        new QTTHttpLoader(sdk.getContext(), sdk.getCallBackConfig().getQTTConfig(), eventType).start(reqId, logListener(event));
    }
}
