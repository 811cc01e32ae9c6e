/*
 * Runs one ad through b with a listener that prints each callback, using Robolectric for a real
 * Activity and view tree. The container becomes the activity's content, and the load names
 * PlainSplashAdapter in a single c.b entry. The main looper is then run so posted work finishes.
 * After a pause, the container's first child is clicked as the ad, then the skip view. Nothing is
 * asserted: the printed lines are the output.
 */
package com.anythink.splashad.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.c.c;
import com.anythink.network.plain.PlainSplashAdapter;
import com.anythink.splashad.api.ATSplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The host app's part: a splash loaded into a container, clicked, then skipped. Prints each event.
 * Run: mvn -B test -Dtest=SplashExample
 */
@RunWith(RobolectricTestRunner.class)
public class SplashExample {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so views can be attached to
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View skipView = new View(activity);
        activity.setContentView(container);

        b loader = new b(activity);
        loader.adListener = new ATSplashAdListener() {
            public void onAdLoaded() { System.out.println("splash loaded"); }
            public void onNoAdError(AdError error) { System.out.println("splash no ad: " + error); }
            public void onAdShow(ATAdInfo adInfo) { System.out.println("splash shown: " + adInfo); }
            public void onAdClick(ATAdInfo adInfo) { System.out.println("splash clicked: " + adInfo); }
            public void onAdDismiss(ATAdInfo adInfo) { System.out.println("splash dismissed: " + adInfo); }
        };
        // The c.b entry names the adapter class by its full name and gives the unit id; no adapter
        // is configured beyond it.
        loader.loadAd(container, skipView, "example-app", "example-placement", new c(),
                Collections.singletonList(new c.b(PlainSplashAdapter.class.getName(), "example-unit")));
        // Robolectric holds tasks posted to the main looper until it is idled, so the load's
        // main-thread work runs here.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // the show is recorded on the SDK's worker thread
        // Relies on the load having put the ad view in as the container's first child; if nothing
        // was added, getChildAt returns null and the click throws.
        container.getChildAt(0).performClick();
        skipView.performClick();
    }
}
