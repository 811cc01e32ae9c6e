/*
 * Builds the signed JSON body for the TT activation endpoint, whose address onPrepareURL returns
 * as a fixed string. getBaseInfoObject extends the base class's info object with numeric ids from
 * TTActivateConfig, a random nonce, a seconds timestamp, a device block and a sign computed over
 * the key, timestamp and nonce. onPrepareType returns 1 here, whereas the report-URL loaders
 * return 2.
 */
package com.zensarel.callbackcore.adapters.impls.tt;

import android.content.Context;
import android.text.TextUtils;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CommonDeviceUtil;
import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.CommonMD5;
import com.zensarel.callbackcore.PlatformType;
import com.zensarel.callbackcore.net.AbsHttpLoader;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTActivateHttpLoader extends AbsHttpLoader {
    private static final String TAG = TTActivateHttpLoader.class.getSimpleName();
    private Context mContext;

    private CallBackConfig.TTActivateConfig mTTActivateConfig;

    public TTActivateHttpLoader(Context context, CallBackConfig.TTActivateConfig ttConfig) {
        mContext = context;
        mTTActivateConfig = ttConfig;
    }

    @Override
    protected String onPrepareURL() {
        return "https://is.snssdk.com/api/ad/union/activate_event/";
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
        return 1;
    }

    @Override
    protected Object onParseResponse(Map<String, List<String>> headers, String data) throws IOException {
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
        return PlatformType.SDK_TTACTIVATE.getSdkTypeKey();
    }

    @Override
    protected String getApiVersion() {
        return "1";
    }

    @Override
    protected JSONObject getBaseInfoObject() {
        JSONObject info = super.getBaseInfoObject();
        long time = System.currentTimeMillis();
        CommonLogUtil.e(TAG, "" + time);
        try {
            // user_id, app_id and channel must be numeric strings. Integer.parseInt throws
            // NumberFormatException on anything else, and the JSONException handler below does not
            // catch it.
            info.put("user_id", Integer.parseInt(mTTActivateConfig.getUserid()));
            // The nonce ranges from 0 to Integer.MAX_VALUE - 1.
            int nonce = new SecureRandom().nextInt(Integer.MAX_VALUE);
            info.put("nonce", nonce);// 随机数
            info.put("app_id", Integer.parseInt(mTTActivateConfig.getAppid()));
            // This one seconds value goes into both the timestamp field and the sign, so the two
            // always agree.
            long s_time = System.currentTimeMillis() / 1000;
            info.put("timestamp", s_time);// 时间戳，秒级
            info.put("channel", Integer.parseInt(mTTActivateConfig.getChannel()));
            String sub_channel =  mTTActivateConfig.getSubChannel();
            // sub_channel is sent only when set; a null or empty value leaves the key out.
            if(!TextUtils.isEmpty(sub_channel)){
                info.put("sub_channel", Integer.parseInt(sub_channel));
            }
            JSONObject device = new JSONObject();
            device.put("os", 1);
            String imei = CommonDeviceUtil.getIMEI(mContext);
            // Keeps only the part before the first ';', so "A;B" becomes "A", and imei_md5 is then
            // taken of that shortened value.
            if(imei.contains(";")) {
                imei = imei.split(";")[0];
            }
            device.put("imei", imei);
            device.put("imei_md5", CommonMD5.getMD5(imei));
            device.put("android_id", CommonDeviceUtil.getAndroidID(mContext));
            device.put("ip", CommonDeviceUtil.getRealIp());
            device.put("ua", CommonDeviceUtil.getDefaultUserAgent_UI(mContext));
            info.put("device", device);
            // The sign is CommonMD5.sha1Encrypt of the plain string concatenation. With key "k",
            // s_time 100 and nonce 7, the input is "k1007".
            info.put("sign", CommonMD5.sha1Encrypt(mTTActivateConfig.getSecureKey() + s_time + nonce));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The elapsed milliseconds for building the object are only logged.
        time = System.currentTimeMillis() - time;
        CommonLogUtil.e(TAG, "" + time);
        return info;
    }
}
