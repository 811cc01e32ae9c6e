/*
 * Checks that no report is sent before JCCallback has a config: first with no init at all, then
 * after an init whose platform is the upper-case "TT", which the assertion message treats as an
 * unknown channel. Both halves fire the same five events, and each watches the server for 500 ms.
 */
package com.jc.jinchancallback;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/**
 * In a JVM of its own (surefire's reuseForks=false), so that JCCallback was never inited here.
 */
@RunWith(RobolectricTestRunner.class)
public class JCCallbackGateTest {

    /**
     * Fires the five events in the example's order, so both halves of the test make the same
     * calls.
     */
    private static void allEvents(Activity activity) {
        JCCallback.eventInit();
        JCCallback.eventOnResume(activity);
        JCCallback.eventPay();
        JCCallback.eventOnPause(activity);
        JCCallback.eventRegister();
    }

    @Test
    public void eventsSendNothingUntilInitGivesAConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportServer server = ReportServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        allEvents(activity);
        // take returns null when nothing arrives within 500 ms, the only window the test watches.
        assertNull(server.take(500));

        Bundle metaData = new Bundle();
        metaData.putString("JCCallBack_Platform", "TT");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        JCCallback.init(app);
        allEvents(activity);
        assertNull("an unknown channel gave a config", server.take(500));
        server.stop();
    }
}
