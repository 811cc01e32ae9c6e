/*
 * Connects the SDK's event adapter to the ReYun Tracking SDK. eventInit passes the ReYun config
 * into Tracking, and eventPay only writes a log line.
 */
package com.zensarel.callbackcore.adapters.impls.reyun;

import android.util.Log;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.CallBackSDK;
import com.zensarel.callbackcore.adapters.EventWorkAdapter;
import com.reyun.tracking.sdk.Tracking;

public class ReYunAdapter extends EventWorkAdapter {
    protected static String LOG = ReYunAdapter.class.getSimpleName();

    public ReYunAdapter() {

    }

    @Override
    public void eventInit() {
        CallBackConfig.ReYunConfig reYunConfig = CallBackSDK.getInstance().getCallBackConfig().getReYunConfig();
        Log.e(LOG, "eventInit...");
        // With no ReYun config, Tracking is left uninitialised and nothing else happens.
        if (null != reYunConfig) {
            // 将配置传入SDK完成初始化
            Tracking.setDebugMode(reYunConfig.isDebug);
            Tracking.setEncrypt(reYunConfig.isEncrypted);
            Log.e(LOG, "application:: "+reYunConfig.application+"--appKey:: "+reYunConfig.appKey+"--channelId:: "+reYunConfig.channelId);
            Tracking.initWithKeyAndChannelId(reYunConfig.application, reYunConfig.appKey, reYunConfig.channelId);
        }
    }

    @Override
    public void eventPay() {
        Log.e(LOG, "没实现");
    }
}
