/*
 * Sends TT conversion reports through TTHttpLoader. eventInit always reports an install, then
 * sends a second report when the TT config names another event type, and eventPay reports a
 * payment. Each request gets its own fixed request id (999, 998 or 888) and a listener that only
 * logs the loader callbacks, so results are neither stored nor retried.
 */
package com.zensarel.callbackcore.adapters.impls.tt;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CallBackSDK;
import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.JCError;
import com.zensarel.callbackcore.adapters.EventWorkAdapter;
import com.zensarel.callbackcore.net.OnHttpLoaderListener;

public class TTAdapter extends EventWorkAdapter {
    /**
     * This is the base address, and TTHttpLoader appends the formatted query string to it.
     */
    protected static String reportUrl= "http://ad.toutiao.com/track/activate/?";
    /**
     * Six placeholders, which TTHttpLoader fills in this order: callback param, muid, os, source,
     * conversion time and event code.
     */
    protected static String urlformat="callback=%s&muid=%s&os=%s&source=%s&conv_time=%s&event_type=%s";

    public TTAdapter() {

    }

    @Override
    public void eventInit() {
        // The config is read once here and shared by both loaders below. It must be non-null,
        // because its eventType is read directly after the install request starts.
        CallBackConfig.TTConfig ttConfig= CallBackSDK.getInstance().getCallBackConfig().getTTConfig();
        new TTHttpLoader(CallBackSDK.getInstance().getContext(), ttConfig, EventType.INSTALL).start(999,new OnHttpLoaderListener(){

            @Override
            public void onLoadStart(int reqId) {
                CommonLogUtil.d("cbsdk", "eventInit-onLoadStart");
            }

            @Override
            public void onLoadFinish(int reqId, Object result) {
                // result.toString() needs a non-null result from the loader.
                CommonLogUtil.d("cbsdk", "eventInit-onLoadFinish:"+result.toString());
            }

            @Override
            public void onLoadError(int reqId, String message, JCError error) {
                CommonLogUtil.e("cbsdk", "eventInit-onLoadError:"+message+"---->"+error.printStackTrace());
            }

            @Override
            public void onLoadCanceled(int reqId) {
                CommonLogUtil.d("cbsdk", "eventInit-onLoadCanceled");
            }
        });
        EventType eventType=ttConfig.eventType;
        // Skipping INSTALL keeps the install report from going out twice, and a null eventType
        // means only the install report is sent.
        if (eventType!=null&&eventType!=EventType.INSTALL){
            // The anonymous listener reads the local eventType, which Java allows because that
            // variable is effectively final.
            new TTHttpLoader(CallBackSDK.getInstance().getContext(), ttConfig, eventType).start(998,new OnHttpLoaderListener(){

                @Override
                public void onLoadStart(int reqId) {
                    CommonLogUtil.d("cbsdk", "event"+eventType.getEventKey()+"-onLoadStart");
                }

                @Override
                public void onLoadFinish(int reqId, Object result) {
                    CommonLogUtil.d("cbsdk", "event"+eventType.getEventKey()+"-onLoadFinish:"+result.toString());
                }

                @Override
                public void onLoadError(int reqId, String message, JCError error) {
                    CommonLogUtil.e("cbsdk", "event"+eventType.getEventKey()+"-onLoadError:"+message+"---->"+error.printStackTrace());
                }

                @Override
                public void onLoadCanceled(int reqId) {
                    CommonLogUtil.d("cbsdk", "event"+eventType.getEventKey()+"-onLoadCanceled");
                }
            });
        }
    }

    @Override
    public void eventPay() {
        // Reads the TT config again at call time, so a config changed after init is picked up.
        // getTTEventType turns APP_PAY into event code "2".
        new TTHttpLoader(CallBackSDK.getInstance().getContext(), CallBackSDK.getInstance().getCallBackConfig().getTTConfig(), EventType.APP_PAY).start(888,new OnHttpLoaderListener(){

            @Override
            public void onLoadStart(int reqId) {
                CommonLogUtil.d("cbsdk", "eventPay-onLoadStart");

            }

            @Override
            public void onLoadFinish(int reqId, Object result) {
                CommonLogUtil.d("cbsdk", "eventPay-onLoadFinish:"+result.toString());

            }

            @Override
            public void onLoadError(int reqId, String message, JCError error) {
                CommonLogUtil.e("cbsdk", "eventPay-onLoadError:"+message+"---->"+error.printStackTrace());

            }

            @Override
            public void onLoadCanceled(int reqId) {
                CommonLogUtil.d("cbsdk", "eventPay-onLoadCanceled");

            }
        });
    }
}
