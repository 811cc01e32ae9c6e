/*
 * Builds the TT report URL for one event and supplies the other AbsHttpLoader hooks. onPrepareURL
 * fills TTAdapter.urlformat with the callback param, a hash of the device IMEI, a fixed os value,
 * the source, the current time and the event code, then appends the result to TTAdapter.reportUrl.
 * The body comes from the base class's getReqParam, and the trimmed response is the result.
 */
package com.zensarel.callbackcore.adapters.impls.tt;

import android.content.Context;
import android.net.Uri;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CommonDeviceUtil;
import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.CommonMD5;
import com.zensarel.callbackcore.CommonUtil;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.PlatformType;
import com.zensarel.callbackcore.net.AbsHttpLoader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TTHttpLoader extends AbsHttpLoader {
    private static final String TAG=TTHttpLoader.class.getSimpleName();
    private Context mContext;
    CallBackConfig.TTConfig mTTConfig;
    private EventType mEventType;
    public TTHttpLoader(Context context, CallBackConfig.TTConfig ttConfig,EventType eventType){
        mContext=context;
        mTTConfig=ttConfig;
        mEventType=eventType;
    }
    @Override
    protected String onPrepareURL() {
        String callback_param="__CALLBACK_PARAM__";
        String source="cbsdk";
        // Both values keep their defaults when the config is null or when CommonUtil.isNullOrEmpty
        // rejects the field.
        if (mTTConfig!=null){
            if (!CommonUtil.isNullOrEmpty(mTTConfig.callback_param)) {
                callback_param = mTTConfig.callback_param;
            }
            if (!CommonUtil.isNullOrEmpty(mTTConfig.source)) {
                source = mTTConfig.source;
            }
        }
        // muid is CommonMD5.getMD5 of the IMEI exactly as returned, and, unlike the activation
        // loader, it is not split on ';' first.
        String muid= CommonMD5.getMD5(CommonDeviceUtil.getIMEI(mContext));
        String millis=""+System.currentTimeMillis();
        String event=getTTEventType(mEventType);
        // With the default config and APP_PAY the query reads
        // callback=__CALLBACK_PARAM__&muid=<hash>&os=0&source=cbsdk&conv_time=<millis>&event_type=2,
        // since Uri.encode leaves letters and underscores unchanged.
        String outPut=String.format(TTAdapter.urlformat,Uri.encode(callback_param),muid,"0",Uri.encode(source),millis,event);
        String url= TTAdapter.reportUrl+outPut;
        CommonLogUtil.e("cbsdk",url);
        return url;
    }
    /**
     * 头条上报类型
     */
    public static String getTTEventType(EventType eventType){
        // INSTALL and unlisted types give "0", APP_PAY gives "2" and APP_SecondaryRetention gives
        // "6". A null eventType throws NullPointerException at the switch.
        String event="0";
        switch (eventType){
            case INSTALL:
                event="0";
                break;
            case APP_PAY:
                event="2";
                break;
            case APP_SecondaryRetention:
                event="6";
                break;
            default:
                break;
        }
        return event;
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
        // This is the same type value 2 that the KS and QTT loaders use, while the activation
        // loader uses 1.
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
