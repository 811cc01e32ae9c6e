/*
 * Tests JCCallback's per-platform reports under Robolectric against a local ReportServer. Each
 * test writes manifest meta-data, calls init and events, then reads the recorded HTTP requests or
 * the log and checks query parameters, JSON bodies or hashes. setUp grants READ_PHONE_STATE and
 * fixes slot 0's IMEI, so that device ids and their MD5 hex are known here. Each test has its own
 * server, which tearDown stops. Reports are read in arrival order, and a final short take checks
 * that nothing more was sent.
 */
package com.jc.jinchancallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.zensarel.callbackcore.CallBackConfig;
import com.zensarel.callbackcore.EventType;
import com.zensarel.callbackcore.JCError;
import com.zensarel.callbackcore.adapters.impls.tt.TTHttpLoader;
import com.zensarel.callbackcore.net.OnHttpLoaderListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class JCCallbackTest {
    /**
     * Fixed device id; the tests compare it, and its MD5 hex, with the imei and muid fields.
     */
    private static final String IMEI = "867530900000001";

    private Application app;
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android reads the IMEI behind this permission, so it is granted before any test runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, IMEI);
        // start() points the http proxy properties at this server's port, so reports from one test
        // cannot reach an earlier test's server.
        server = ReportServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes alternating keys and values. Integer values go in with putInt and all others with
     * putString, so each test decides whether a key is stored as an int or as text. An odd count
     * throws ArrayIndexOutOfBoundsException, and a value that is neither Integer nor String throws
     * ClassCastException. Each call replaces the whole bundle, so keys from an earlier call are
     * gone.
     */
    private void metaData(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) keysAndValues[i], (Integer) value);
            } else {
                bundle.putString((String) keysAndValues[i], (String) value);
            }
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = bundle;
    }

    /**
     * Waits up to 5 s for the next request and fails unless it comes and is a GET. The query is
     * split after the first '?' on '&', and each pair at its first '='; values stay URL-encoded
     * and a repeated key keeps its last value. The full URL goes in under url, which a parameter
     * named url would overwrite. A pair without '=' throws StringIndexOutOfBoundsException.
     * Example: x?event_type=0&os=0 gives event_type 0, os 0 and url as the whole string.
     */
    private Map<String, String> nextQuery() throws InterruptedException {
        ReportServer.Request request = server.take(5000);
        assertNotNull("no report arrived", request);
        assertEquals("GET", request.method);
        Map<String, String> query = new HashMap<>();
        query.put("url", request.url);
        for (String pair : request.url.substring(request.url.indexOf('?') + 1).split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return query;
    }

    /**
     * Writes each digest byte as two lowercase hex digits, so MD5 gives 32 characters and SHA-1
     * gives 40. %02x keeps a leading zero (byte 0x0a gives 0a) and prints a negative byte unsigned
     * (-1 gives ff).
     */
    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void ttReportsInstallConfiguredEventAndPay() throws Exception {
        metaData("JCCallBack_Platform", "tt", "JCCallBack_TT_EventType", "SecondaryRetention");
        JCCallback.init(app);
        JCCallback.eventInit();
        // The two reports after eventInit may come in either order, so they are keyed by
        // event_type rather than read by position; two with the same event_type would collapse
        // into one entry.
        Map<String, Map<String, String>> byEvent = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> query = nextQuery();
            byEvent.put(query.get("event_type"), query);
        }
        Map<String, String> install = byEvent.get("0");
        assertTrue(install.get("url").startsWith("http://ad.toutiao.com/track/activate/?"));
        assertEquals("__CALLBACK_PARAM__", install.get("callback"));
        assertEquals("cbsdk", install.get("source"));
        assertEquals("0", install.get("os"));
        // muid is expected to be the MD5 hex of the IMEI, not the IMEI itself.
        assertEquals(hex("MD5", IMEI), install.get("muid"));
        assertNotNull("second report with the configured event", byEvent.get("6"));

        JCCallback.eventPay();
        assertEquals("2", nextQuery().get("event_type"));
        // Nothing arriving within 300 ms shows that eventPay sent exactly one report.
        assertNull(server.take(300));
    }

    @Test
    public void ksAndQttReportInstallAndPayCodes() throws Exception {
        metaData("JCCallBack_Platform", "ks");
        JCCallback.init(app);
        JCCallback.eventInit();
        Map<String, String> install = nextQuery();
        assertEquals("1", install.get("event_type"));
        assertEquals("__CALLBACK_PARAM__", install.get("callback"));
        JCCallback.eventPay();
        assertEquals("3", nextQuery().get("event_type"));

        // metaData replaces the bundle and init runs again in the same JVM, so the op and token
        // checks show that the second init's platform is the one used.
        metaData("JCCallBack_Platform", "qtt", "JCCallBack_QTT_Token", "qtt-token");
        JCCallback.init(app);
        JCCallback.eventInit();
        Map<String, String> qttInstall = nextQuery();
        assertEquals("0", qttInstall.get("op"));
        assertEquals("qtt-token", qttInstall.get("token"));
        JCCallback.eventPay();
        assertEquals("2", nextQuery().get("op"));
        assertNull(server.take(300));
    }

    @Test
    public void reyunInitialisesTrackingWithKeyAndChannel() {
        metaData("JCCallBack_Platform", "reyun", "JCCallBack_ReYunSDK_ActionSetRYKey", "ry-key",
                "JCCallBack_ReYunSDK_ActionSetChannelID", "ry-channel");
        JCCallback.init(app);
        JCCallback.eventInit();
        // get(0) throws IndexOutOfBoundsException when init logged nothing under this tag, which
        // fails the test before the assert.
        String logged = ShadowLog.getLogsForTag("Tracking").get(0).msg;
        assertTrue(logged, logged.contains("appKey=ry-key channelId=ry-channel"));
    }

    @Test
    public void activationPostsSignedPayloadAlongsideThePlatform() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A second slot with another IMEI; the imei check below passes only if slot 0's IMEI is
        // the one posted.
        shadowOf(telephony).setPhoneCount(2);
        shadowOf(telephony).setImei(1, "867530900000002");
        // UserId and SubChannel are given as text, AppId and Channel as ints; the posted JSON is
        // expected to hold all four as numbers, e.g. 42 and 3.
        metaData("JCCallBack_Platform", "tt", "JCCallBack_TTActivate_AppId", 5001, "JCCallBack_TTActivate_UserId", "42",
                "JCCallBack_TTActivate_SecureKey", "secret", "JCCallBack_TTActivate_Channel", 7,
                "JCCallBack_TTActivate_SubChannel", "3");
        JCCallback.init(app);
        JCCallback.eventInit();
        JSONObject activation = null;
        // The activation POST and the platform's own GET may come in either order, so two requests
        // are taken and only the POST is parsed.
        for (int i = 0; i < 2; i++) {
            ReportServer.Request request = server.take(5000);
            assertNotNull(request);
            if (request.method.equals("POST")) {
                assertEquals("http://is.snssdk.com/api/ad/union/activate_event/", request.url);
                activation = new JSONObject(request.body);
            }
        }
        assertNotNull("the activation was not posted", activation);
        assertEquals(42, activation.get("user_id"));
        assertEquals(5001, activation.get("app_id"));
        assertEquals(7, activation.get("channel"));
        assertEquals(3, activation.get("sub_channel"));
        long timestamp = activation.getLong("timestamp");
        // The timestamp is in seconds and must lie within 60 s of the clock here.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - timestamp) < 60);
        // The sign is expected to be the SHA-1 hex of key, timestamp and nonce joined as text: key
        // secret, timestamp 100 and nonce 5 give the SHA-1 of secret1005.
        assertEquals(hex("SHA-1", "secret" + timestamp + activation.getInt("nonce")), activation.getString("sign"));
        JSONObject device = activation.getJSONObject("device");
        assertEquals(IMEI, device.getString("imei"));
        assertEquals(hex("MD5", IMEI), device.getString("imei_md5"));
        assertEquals(1, device.getInt("os"));
        assertTrue(device.has("ip") && device.has("ua"));

        // This bundle has no platform key and no sub channel, and its ints are text, so the one
        // request taken must be the activation POST without sub_channel.
        metaData("JCCallBack_TTActivate_AppId", "5001", "JCCallBack_TTActivate_UserId", "42",
                "JCCallBack_TTActivate_SecureKey", "secret", "JCCallBack_TTActivate_Channel", "7");
        JCCallback.init(app);
        JCCallback.eventInit();
        ReportServer.Request alone = server.take(5000);
        assertEquals("POST", alone.method);
        assertFalse(new JSONObject(alone.body).has("sub_channel"));
    }

    @Test
    public void nullActivityIsRefused() {
        metaData("JCCallBack_Platform", "tt");
        JCCallback.init(app);
        // Clears what init logged, so that only messages from the two null calls are counted.
        ShadowLog.clear();
        JCCallback.eventOnResume(null);
        JCCallback.eventOnPause(null);
        assertEquals(2, ShadowLog.getLogsForTag("JCCallback").stream().filter(log -> log.msg.equals("activity is null")).count());
    }

    @Test
    public void failedStatusEndsInLoadError() throws Exception {
        // From now on every request gets status 500, while the body still reads code 0.
        server.setStatus(500);
        CountDownLatch error = new CountDownLatch(1);
        // Only onLoadError counts the latch down, so the test passes only if the 500 answer
        // reaches that callback within 5 s.
        new TTHttpLoader(app, null, EventType.INSTALL).start(1, new OnHttpLoaderListener() {
            public void onLoadStart(int reqId) {
            }

            public void onLoadFinish(int reqId, Object result) {
            }

            public void onLoadError(int reqId, String message, JCError jcError) {
                error.countDown();
            }

            public void onLoadCanceled(int reqId) {
            }
        });
        assertTrue("onLoadError was not called", error.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void ttsdkWithoutNumericIdGivesNoConfig() {
        metaData("JCCallBack_Platform", "ttsdk", "JCCallBack_TTSDK_ActionSetID", "abc");
        JCCallback.init(app);
        // With the non-numeric id "abc" the test expects no config to be built for ttsdk.
        assertNull(JCCallbackConfig.getInstance().structureConfig(app, "ttsdk", new CallBackConfig.Builder(app)));
    }

    @Test
    public void manifestParamsGiveTextOrNull() {
        // An int value is expected back as its text "42", and a key missing from the bundle as
        // null.
        metaData("JCCallBack_TTActivate_AppId", 42);
        assertEquals("42", JCCallback.getMainfestParams(app, "JCCallBack_TTActivate_AppId"));
        assertNull(JCCallback.getMainfestParams(app, "JCCallBack_Platform"));
    }
}
