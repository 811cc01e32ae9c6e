/*
 * Runs JCCallback's whole event sequence once under Robolectric with tt meta-data and prints every
 * request the report server receives; it asserts nothing. The meta-data is written before init, as
 * in the tests, which show that events send nothing until init finds a platform in it.
 */
package com.jc.jinchancallback;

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
 * An app's part: meta-data in its manifest, then JCCallback's init and events. Prints each request
 * that reaches the report server stand-in. Run: mvn -B test -Dtest=JCCallbackExample
 */
@RunWith(RobolectricTestRunner.class)
public class JCCallbackExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("JCCallBack_Platform", "tt");
        metaData.putInt("JCCallBack_TTActivate_AppId", 5001);
        metaData.putInt("JCCallBack_TTActivate_UserId", 42);
        metaData.putString("JCCallBack_TTActivate_SecureKey", "example-key");
        metaData.putInt("JCCallBack_TTActivate_Channel", 7);
        // Robolectric keeps the package info mutable, so replacing applicationInfo.metaData sets
        // the manifest meta-data without a manifest file.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        ReportServer server = ReportServer.start();
        // setup() takes the activity through create, start and resume, so the resume and pause
        // events get a live activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        JCCallback.init(app);
        JCCallback.eventInit();
        JCCallback.eventOnResume(activity);
        JCCallback.eventPay();
        JCCallback.eventOnPause(activity);
        JCCallback.eventRegister();

        // Each take waits up to 3 s, so the loop ends only after 3 s pass with no new request;
        // anything sent later is not printed.
        for (ReportServer.Request request; (request = server.take(3000)) != null; ) {
            System.out.println("report server got: " + request);
        }
        server.stop();
    }
}
