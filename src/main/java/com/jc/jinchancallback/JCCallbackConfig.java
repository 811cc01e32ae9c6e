/*
 * Turns manifest meta-data into CallBackSDK configs and is reached through a lazily created
 * singleton. structureConfig reads the channel-specific keys for exactly one platform, chosen by
 * exact channel text. structureActivateConfig builds a separate activation config only when its
 * four required keys are present. Both methods return null when they build nothing, and JCCallback
 * skips SDK init in that case.
 */
package com.jc.jinchancallback;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.PlatformType;

public class JCCallbackConfig {
    /**
     * The holder class is initialised only on the first getInstance call. JVM class initialisation
     * guarantees a single instance across threads.
     */
    private static class CALLBACKCONFIG_HOLDER {
        private final static JCCallbackConfig INSTANCE = new JCCallbackConfig();
    }

    private JCCallbackConfig() {
    }

    public static JCCallbackConfig getInstance() {
        return CALLBACKCONFIG_HOLDER.INSTANCE;
    }

    public CallBackConfig structureConfig(Context context, String channel, CallBackConfig.Builder builder) {
        CallBackConfig callBackConfig = null;
        // The guard is needed because a switch on a null String throws NullPointerException.
        if (channel == null) {
            return null;
        }
        // Matching is exact and case-sensitive. A value like "GDT", or any unknown channel, hits
        // no case and returns null.
        switch (channel) {
            case "gdt":
                String ActionSetId = JCCallback.getMainfestParams(context, "JCCallBack_GDT_ActionSetId");
                String AppSecretKey = JCCallback.getMainfestParams(context, "JCCallBack_GDT_AppSecretKey");
                callBackConfig = builder.addPlatform(PlatformType.SDK_GDT)
                        .addGDTConfig(new CallBackConfig.GDTConfig()
                                .setActionSetId(ActionSetId)
                                .setClientSecret(AppSecretKey)
                                .setChannelId(channel))
                        .builder();
                break;
            case "tt":
                String eventType = JCCallback.getMainfestParams(context, "JCCallBack_TT_EventType");
                // Only "SecondaryRetention" changes the type. Any other value, such as "Pay",
                // keeps INSTALL just as "Install" or a missing key does.
                EventType event_type = EventType.INSTALL;
                if (!TextUtils.isEmpty(eventType) && !eventType.equals("Install")) {
                    if (eventType.equals("SecondaryRetention")) {
                        event_type = EventType.APP_SecondaryRetention;
                    }
                } else {// JCCallBack_TT_EventType = "Install" or the JCCallBack_TT_EventType is not configured
                    event_type = EventType.INSTALL;
                }
                callBackConfig = builder.addPlatform(PlatformType.SDK_TT)
                        .addTTConfig(new CallBackConfig.TTConfig().setCallbackParam("__CALLBACK_PARAM__")
                                .setType(event_type))
                        .builder();
                break;
            case "ks":
                callBackConfig = builder.addPlatform(PlatformType.SDK_KS)
                        .addKSConfig(new CallBackConfig.KSConfig().setCallbackParam("__CALLBACK_PARAM__"))
                        .builder();
                break;
            case "qtt":
                String token = JCCallback.getMainfestParams(context, "JCCallBack_QTT_Token");
                callBackConfig = builder.addPlatform(PlatformType.SDK_QTT)
                        .addQTTConfig(new CallBackConfig.QTTConfig().setToken(token))
                        .builder();
                break;
            case "ttsdk":
                String appName = JCCallback.getMainfestParams(context, "JCCallBack_TTSDK_ActionSetName");
                String channelId = JCCallback.getMainfestParams(context, "JCCallBack_TTSDK_ActionSetChannelId");
                String appId = JCCallback.getMainfestParams(context, "JCCallBack_TTSDK_ActionSetID");
                // ActionSetID must hold a decimal int; without one, ttsdk gets no config.
                int resultId;
                try {
                    // Integer.parseInt throws NumberFormatException for null as well, so a missing
                    // key also lands in the catch. Values like "12a" or " 42" fail too.
                    resultId = Integer.parseInt(appId);
                } catch (NumberFormatException e) {
                    Log.e("JCCallback", "JCCallBack_TTSDK_ActionSetID is not a number: " + appId);
                    // This break leaves the switch with callBackConfig still null.
                    break;
                }
                callBackConfig = builder.addPlatform(PlatformType.SDK_TTSDK)
                        .addTTSDKConfig(new CallBackConfig.TTSDKConfig()
                                .setAppName(appName)
                                .setChannelId(channelId)
                                .setAppId(resultId))
                        .builder();
                break;
            case "reyun":
                String rySdkKey = JCCallback.getMainfestParams(context, "JCCallBack_ReYunSDK_ActionSetRYKey");
                String channelID = JCCallback.getMainfestParams(context, "JCCallBack_ReYunSDK_ActionSetChannelID");
                String rySdkUserID = JCCallback.getMainfestParams(context, "JCCallBack_ReYunSDK_ActionSetUserID");
                // The context is cast to Application here. Passing any other kind of Context, such
                // as an Activity, with this channel throws ClassCastException.
                callBackConfig = builder.addPlatform(PlatformType.SDK_REYUN)
                        .addReYunConfig(new CallBackConfig.ReYunConfig()
                                .setAppKey(rySdkKey)
                                .setApplication((Application) context)
                                .setChannelId(channelID)
                                .setDebug(false)
                                .setEncrypted(true)
                                .setUserid(rySdkUserID))
                        .builder();
                break;
            case "wifi":
                String cid = JCCallback.getMainfestParams(context, "JCCallBack_Wifi_Cid");
                String sid = JCCallback.getMainfestParams(context, "JCCallBack_Wifi_Sid");
                String stime = JCCallback.getMainfestParams(context, "JCCallBack_Wifi_Stime");
                String clientid = JCCallback.getMainfestParams(context, "JCCallBack_Wifi_ClientId");
                String secretKey = JCCallback.getMainfestParams(context, "JCCallBack_Wifi_SecretKey");
                // All five values are passed as strings, stime included. A missing key passes null
                // and is not checked.
                callBackConfig = builder.addPlatform(PlatformType.SDK_WIFI)
                        .addWifiConfig(new CallBackConfig.WifiConfig()
                                .setCid(cid)
                                .setSid(sid)
                                .setStime(stime)
                                .setClientid(clientid)
                                .setSecretKey(secretKey))
                        .builder();
                break;
        }
        return callBackConfig;
    }

    /**
     * 组成激活回传的配置
     */
    public CallBackConfig structureActivateConfig(Context context, CallBackConfig.Builder builder) {
        // SubChannel is read but is not part of the required check below, so it may be null.
        String ttActivateAppId = JCCallback.getMainfestParams(context, "JCCallBack_TTActivate_AppId");
        String ttActivateUserId = JCCallback.getMainfestParams(context, "JCCallBack_TTActivate_UserId");
        String ttActivateSecureKey = JCCallback.getMainfestParams(context, "JCCallBack_TTActivate_SecureKey");
        String ttActivateChannel = JCCallback.getMainfestParams(context, "JCCallBack_TTActivate_Channel");
        String ttActivateSubChannel = JCCallback.getMainfestParams(context, "JCCallBack_TTActivate_SubChannel");
        CallBackConfig completeConfig = null;
        // TextUtils.isEmpty is true for both null and "". A missing or empty AppId, UserId,
        // SecureKey or Channel therefore yields null.
        if (!TextUtils.isEmpty(ttActivateAppId) && !TextUtils.isEmpty(ttActivateUserId) && !TextUtils.isEmpty(ttActivateSecureKey) && !TextUtils.isEmpty(ttActivateChannel)) {
            completeConfig = builder.addPlatform(PlatformType.SDK_TTACTIVATE)
                    .addTTActivateConfig(new CallBackConfig.TTActivateConfig()
                            .setAppid(ttActivateAppId)
                            .setUserid(ttActivateUserId)
                            .setSecureKey(ttActivateSecureKey)
                            .setChannel(ttActivateChannel)
                            .setSubChannel(ttActivateSubChannel))
                    .builder();
        }
        return completeConfig;
    }

}
