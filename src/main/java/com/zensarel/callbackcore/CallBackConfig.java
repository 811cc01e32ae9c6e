/*
 * Collects the log level, the ordered list of report platforms and one settings object per
 * platform through a chained Builder, and fixes them into a CallBackConfig when builder() is
 * called. CallBackSDK.init reads the level and walks getPlatforms() to make one adapter per entry.
 * Each adapter later fetches its own settings object through
 * CallBackSDK.getInstance().getCallBackConfig() at the moment it reports. Only the platform list
 * is copied at build time; the settings objects are shared by reference, so changing one after
 * building changes what the config's getter returns.
 */
package com.zensarel.callbackcore;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The platforms to report to and each one's settings, made by a Builder. What is added to one
 * Builder accumulates, so a later builder() call holds everything added before it.
 */
public class CallBackConfig {
    /**
     * A Log priority that CallBackSDK.init passes to CommonLogUtil; it is 0 when setLogLevel was
     * never called on the Builder, which lets every message through.
     */
    private final int logLevel;
    private final List<PlatformType> platforms;
    /**
     * Each settings field is null when its add method was never called, and the adapter for that
     * platform gets that null from the getter.
     */
    private final TTConfig ttConfig;
    private final KSConfig ksConfig;
    private final QTTConfig qttConfig;
    private final ReYunConfig reYunConfig;
    private final TTActivateConfig ttActivateConfig;

    /**
     * Private, so the only way to get a config is Builder.builder(), which passes the Builder's
     * state at that moment.
     */
    private CallBackConfig(Builder builder) {
        logLevel = builder.logLevel;
        // Copied so that later addPlatform calls on the same Builder leave this config as it was;
        // duplicates are kept, so adding SDK_TT twice gives two TT adapters in CallBackSDK.init
        // and two reports for each event.
        platforms = new ArrayList<>(builder.platforms);
        ttConfig = builder.ttConfig;
        ksConfig = builder.ksConfig;
        qttConfig = builder.qttConfig;
        reYunConfig = builder.reYunConfig;
        ttActivateConfig = builder.ttActivateConfig;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public List<PlatformType> getPlatforms() {
        // The order of this list is the order of addPlatform calls, and CallBackSDK hands every
        // event to the adapters in that order.
        return platforms;
    }

    public TTConfig getTTConfig() {
        return ttConfig;
    }

    public KSConfig getKSConfig() {
        return ksConfig;
    }

    public QTTConfig getQTTConfig() {
        return qttConfig;
    }

    public ReYunConfig getReYunConfig() {
        return reYunConfig;
    }

    public TTActivateConfig getTTActivateConfig() {
        return ttActivateConfig;
    }

    /**
     * addPlatform appends, while every add...Config method replaces what was set before, so of two
     * addTTConfig calls only the last one counts.
     */
    public static class Builder {
        private int logLevel;
        private final List<PlatformType> platforms = new ArrayList<>();
        private GDTConfig gdtConfig;
        private TTConfig ttConfig;
        private KSConfig ksConfig;
        private QTTConfig qttConfig;
        private TTSDKConfig ttsdkConfig;
        private ReYunConfig reYunConfig;
        private WifiConfig wifiConfig;
        private TTActivateConfig ttActivateConfig;

        /**
         * The context is not kept: CallBackSDK.init is handed it with the config.
         */
        public Builder(Context context) {
        }

        /**
         * The value is compared with android.util.Log priorities by CommonLogUtil, so Log.ERROR
         * keeps only e() output.
         */
        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * No check for duplicates or null; a null entry makes CallBackSDK.init throw
         * NullPointerException when createAdapter switches on it.
         */
        public Builder addPlatform(PlatformType platformType) {
            platforms.add(platformType);
            return this;
        }

        public Builder addGDTConfig(GDTConfig gdtConfig) {
            this.gdtConfig = gdtConfig;
            return this;
        }

        public Builder addTTConfig(TTConfig ttConfig) {
            this.ttConfig = ttConfig;
            return this;
        }

        public Builder addKSConfig(KSConfig ksConfig) {
            this.ksConfig = ksConfig;
            return this;
        }

        public Builder addQTTConfig(QTTConfig qttConfig) {
            this.qttConfig = qttConfig;
            return this;
        }

        public Builder addTTSDKConfig(TTSDKConfig ttsdkConfig) {
            this.ttsdkConfig = ttsdkConfig;
            return this;
        }

        public Builder addReYunConfig(ReYunConfig reYunConfig) {
            this.reYunConfig = reYunConfig;
            return this;
        }

        public Builder addWifiConfig(WifiConfig wifiConfig) {
            this.wifiConfig = wifiConfig;
            return this;
        }

        public Builder addTTActivateConfig(TTActivateConfig ttActivateConfig) {
            this.ttActivateConfig = ttActivateConfig;
            return this;
        }

        /**
         * May be called more than once; each call makes a new config from what the Builder holds
         * at that point.
         */
        public CallBackConfig builder() {
            return new CallBackConfig(this);
        }
    }

    /**
     * Public fields with setters that only assign and return this, so the object can be written as
     * one chained expression.
     */
    public static class GDTConfig {
        public String actionSetId;
        public String clientSecret;
        public String channelId;

        public GDTConfig setActionSetId(String actionSetId) {
            this.actionSetId = actionSetId;
            return this;
        }

        public GDTConfig setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public GDTConfig setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }
    }

    /**
     * source has no setter here and stays null unless it is assigned directly; eventType is
     * whatever setType was last given.
     */
    public static class TTConfig {
        public String callback_param;
        public String source;
        public EventType eventType;

        public TTConfig setCallbackParam(String callbackParam) {
            this.callback_param = callbackParam;
            return this;
        }

        public TTConfig setType(EventType eventType) {
            this.eventType = eventType;
            return this;
        }
    }

    /**
     * KSAdapter passes the whole object to KSHttpLoader on each report.
     */
    public static class KSConfig {
        public String callback_param;

        public KSConfig setCallbackParam(String callbackParam) {
            this.callback_param = callbackParam;
            return this;
        }
    }

    /**
     * QTTAdapter passes the whole object to QTTHttpLoader on each report.
     */
    public static class QTTConfig {
        public String token;

        public QTTConfig setToken(String token) {
            this.token = token;
            return this;
        }
    }

    /**
     * appId is an int, so it is 0, not null, until setAppId is called.
     */
    public static class TTSDKConfig {
        public String appName;
        public String channelId;
        public int appId;

        public TTSDKConfig setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTSDKConfig setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public TTSDKConfig setAppId(int appId) {
            this.appId = appId;
            return this;
        }
    }

    /**
     * The only settings class that holds an Application object; isDebug and isEncrypted stay false
     * unless they are set.
     */
    public static class ReYunConfig {
        public String appKey;
        public Application application;
        public String channelId;
        public boolean isDebug;
        public boolean isEncrypted;
        public String userid;

        public ReYunConfig setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Stores the reference as given; the object is kept for as long as this config is.
         */
        public ReYunConfig setApplication(Application application) {
            this.application = application;
            return this;
        }

        public ReYunConfig setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public ReYunConfig setDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public ReYunConfig setEncrypted(boolean encrypted) {
            this.isEncrypted = encrypted;
            return this;
        }

        public ReYunConfig setUserid(String userid) {
            this.userid = userid;
            return this;
        }
    }

    /**
     * Every value is kept as a String, stime included, with no parsing or checking.
     */
    public static class WifiConfig {
        public String cid;
        public String sid;
        public String stime;
        public String clientid;
        public String secretKey;

        public WifiConfig setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public WifiConfig setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public WifiConfig setStime(String stime) {
            this.stime = stime;
            return this;
        }

        public WifiConfig setClientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public WifiConfig setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }
    }

    /**
     * Unlike the other settings classes its fields are private behind getters; TTActivateAdapter
     * passes it to TTActivateHttpLoader.
     */
    public static class TTActivateConfig {
        private String appid;
        private String userid;
        private String secureKey;
        private String channel;
        private String subChannel;

        public String getAppid() {
            return appid;
        }

        public TTActivateConfig setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public String getUserid() {
            return userid;
        }

        public TTActivateConfig setUserid(String userid) {
            this.userid = userid;
            return this;
        }

        public String getSecureKey() {
            return secureKey;
        }

        public TTActivateConfig setSecureKey(String secureKey) {
            this.secureKey = secureKey;
            return this;
        }

        public String getChannel() {
            return channel;
        }

        public TTActivateConfig setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public String getSubChannel() {
            return subChannel;
        }

        public TTActivateConfig setSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }
    }
}
