/*
 * Builds the KS report URL for one event and supplies the other AbsHttpLoader hooks with fixed or
 * simple values. onPrepareURL combines the configured callback param, the event code from
 * getKSEventType and the current time. The request body comes from the base class's getReqParam,
 * and the response body is handed back trimmed.
 */
package com.zensarel.callbackcore.adapters.impls.ks;

import android.content.Context;
import android.net.Uri;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.CommonUtil;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.PlatformType;
import com.zensarel.callbackcore.net.AbsHttpLoader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KSHttpLoader extends AbsHttpLoader{
    private static final String TAG=KSHttpLoader.class.getSimpleName();
    private Context mContext;
    CallBackConfig.KSConfig mKSConfig;
    private EventType mEventType;
    public KSHttpLoader(Context context, CallBackConfig.KSConfig ksConfig, EventType eventType){
        mContext=context;
        mKSConfig=ksConfig;
        mEventType=eventType;
    }
    @Override
    protected String onPrepareURL() {
        String callback_param="__CALLBACK_PARAM__";
        // Falls back to the placeholder when there is no config, or when CommonUtil.isNullOrEmpty
        // rejects the configured callback_param.
        if (mKSConfig!=null&&!CommonUtil.isNullOrEmpty(mKSConfig.callback_param)){
            callback_param= mKSConfig.callback_param;
        }
        // The millisecond timestamp is taken when the URL is built, so each prepared URL differs.
        String ts=""+System.currentTimeMillis();
        String event_type=getKSEventType(mEventType);
        // Arguments fill KSAdapter.urlformat in this order: event code, timestamp, then the
        // percent-encoded callback param. The result is appended to KSAdapter.reportUrl.
        String outPut=String.format(KSAdapter.urlformat, event_type,ts,Uri.encode(callback_param));
        String url= KSAdapter.reportUrl+outPut;
        CommonLogUtil.e("cbsdk",url);
        return url;
    }
    /**
     * 快手上报类型
     */
    public static String getKSEventType(EventType eventType){
        // Maps INSTALL to "1" and APP_PAY to "3", and every other type keeps the default "1". A
        // null eventType throws NullPointerException at the switch.
        String event_type="1";
        switch (eventType){
            case INSTALL:
                event_type="1";
                break;
            case APP_PAY:
                event_type="3";
                break;
            default:
                break;
        }
        return event_type;
    }

    @Override
    protected byte[] onPrepareContent() {
        return this.getReqParam().getBytes();
    }

    @Override
    protected Map<String, String> onPrepareHeaders() {
        return null;
    }

    @Override
    protected int onPrepareType() {
        return 2;
    }

    @Override
    protected Object onParseResponse(Map<String, List<String>> headers, String data) throws IOException {
        data=data.trim();
        CommonLogUtil.i(TAG, "data:"+data);
        return data;
    }

    @Override
    protected boolean onParseStatusCode(int statusCode) {
        return false;
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    protected String getChannel() {
        return PlatformType.SDK_TT.getSdkTypeKey();
    }

    @Override
    protected String getApiVersion() {
        return "1";
    }

    @Override
    protected JSONObject getBaseInfoObject() {
        return super.getBaseInfoObject();
    }
}
