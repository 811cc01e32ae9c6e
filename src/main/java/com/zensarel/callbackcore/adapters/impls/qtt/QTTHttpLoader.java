/*
 * Builds the QTT report URL for one event and supplies the remaining AbsHttpLoader hooks.
 * onPrepareURL fills QTTAdapter.urlformat with the config token, the event code from
 * getQTTEventType and the current time, then appends the result to QTTAdapter.reportUrl. The body
 * comes from the base class's getReqParam, and the response is returned trimmed.
 */
package com.zensarel.callbackcore.adapters.impls.qtt;

import android.content.Context;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CommonDeviceUtil;
import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.CommonMD5;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.PlatformType;
import com.zensarel.callbackcore.net.AbsHttpLoader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the QTT report URL. The event code and timestamp vary per call; the token comes from the
 * QTT config.
 */
public class QTTHttpLoader extends AbsHttpLoader {
    private static final String TAG = QTTHttpLoader.class.getSimpleName();
    private Context mContext;
    CallBackConfig.QTTConfig mQTTConfig;
    private EventType mEventType;

    public QTTHttpLoader(Context context, CallBackConfig.QTTConfig qttConfig, EventType eventType) {
        mContext = context;
        mQTTConfig = qttConfig;
        mEventType = eventType;
    }

    @Override
    protected String onPrepareURL() {
        CommonMD5.getMD5(CommonDeviceUtil.getIMEI(mContext));
        String millis = "" + System.currentTimeMillis();
        String event = getQTTEventType(mEventType);
        // The KS and TT loaders fall back to defaults, but this one has no fallback: mQTTConfig is
        // dereferenced directly, so a null config throws NullPointerException.
        String outPut = String.format(QTTAdapter.urlformat, mQTTConfig.token, event, millis);
        String url = QTTAdapter.reportUrl + outPut;
        CommonLogUtil.e("cbsdk", url);
        return url;
    }

    /**
     * 趣头条上报类型
     */
    public static String getQTTEventType(EventType eventType) {
        // INSTALL and any type not listed give "0", and APP_PAY gives "2". For example, APP_PAY
        // puts event "2" into the URL. A null eventType throws NullPointerException at the switch.
        String event = "0";
        switch (eventType) {
            case INSTALL:
                event = "0";
                break;
            case APP_PAY:
                event = "2";
                break;
            default:
                break;
        }
        return event;
    }

    @Override
    protected byte[] onPrepareContent() {
        // String.getBytes() encodes the base class's request parameters with the platform default
        // charset.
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
        // The trimmed body is the result handed on, with no parsing or checking here.
        data = data.trim();
        CommonLogUtil.i(TAG, "data:" + data);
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
