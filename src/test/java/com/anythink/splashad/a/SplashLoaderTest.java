/*
 * Tests b under Robolectric by recording every callback as a line of text in a thread-safe list.
 * Each test then reads that list, the container and the log tags that ShadowLog captured. A
 * successful load names PlainSplashAdapter and polls until the show event arrives. The failure
 * cases use a class name that does not exist or a null container. The later tests push the shown
 * ad through a click, the skip view and e(), checking which events are added and what stays in the
 * container.
 */
package com.anythink.splashad.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.b.d_2;
import com.anythink.core.c.c;
import com.anythink.network.plain.PlainSplashAdapter;
import com.anythink.splashad.api.ATSplashAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashLoaderTest {
    /**
     * Shared by every load and by the session lookup in the show test, so both refer to the same
     * placement.
     */
    private static final String PLACEMENT = "placement-1";

    private Activity activity;
    private FrameLayout container;
    private View skipView;
    private b loader;
    /**
     * The list is never replaced, so a loader made later by newLoader writes into the same list as
     * the first one.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() {
        // Each test gets a new activity, container, skip view and loader, so no view state carries
        // over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        skipView = new View(activity);
        loader = newLoader();
    }

    /**
     * Each callback becomes one line, the event word followed by the error or ad info, which is
     * what event() matches on.
     */
    private b newLoader() {
        b splashLoader = new b(activity);
        splashLoader.adListener = new ATSplashAdListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onNoAdError(AdError error) {
                events.add("noAd " + error);
            }

            public void onAdShow(ATAdInfo adInfo) {
                events.add("show " + adInfo);
            }

            public void onAdClick(ATAdInfo adInfo) {
                events.add("click " + adInfo);
            }

            public void onAdDismiss(ATAdInfo adInfo) {
                events.add("dismiss " + adInfo);
            }
        };
        return splashLoader;
    }

    private void load(FrameLayout into, String adapterClass) {
        // Always loads through the loader field, so a test that replaces loader changes every
        // later load.
        loader.loadAd(into, skipView, "app-1", PLACEMENT, new c(),
                Collections.singletonList(new c.b(adapterClass, "unit-1")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads the plain ad and waits until the worker thread has reported it shown. */
    private View loadAndShow() throws InterruptedException {
        load(container, PlainSplashAdapter.class.getName());
        // Polls at most 100 times with 20 ms pauses, about two seconds, then returns even if no
        // show arrived, so a missing show fails an assertion instead of hanging.
        for (int i = 0; i < 100 && event("show") == null; i++) {
            Thread.sleep(20);
        }
        return container.getChildAt(0);
    }

    /** The first event that starts with the word; the loaded and shown events come from two threads. */
    private String event(String word) {
        // The lock must be held while iterating a synchronized list, or an add from the worker
        // thread could break the loop.
        synchronized (events) {
            for (String event : events) {
                if (event.startsWith(word)) {
                    return event;
                }
            }
        }
        return null;
    }

    @Test
    public void loadShowsTheAdInTheContainer() throws Exception {
        loadAndShow();
        assertEquals("loaded", event("loaded"));
        // Exactly one child is expected, the ad view, with nothing else added to the container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void noAdHidesTheContainerAndEndsTheEvents() {
        // A class name that cannot be found must give exactly one noAd event and leave the
        // container invisible.
        load(container, "com.example.MissingAdapter");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("noAd AdError{code=4002"));
        assertEquals(View.INVISIBLE, container.getVisibility());

        // A second load on the same loader after a no-ad result must add no event.
        load(container, PlainSplashAdapter.class.getName());
        assertEquals(1, events.size());

        // The list is cleared and a new loader is made so the null-container case starts fresh;
        // both listeners write to the same list.
        events.clear();
        loader = newLoader();
        // A null container must give a different error code from the missing adapter.
        load(null, PlainSplashAdapter.class.getName());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("noAd AdError{code=4003"));
    }

    @Test
    public void showRecordsTheShowAndReportsTheLoadedAdapter() throws Exception {
        loadAndShow();
        String show = event("show");
        // The session value read through d_2 for the same placement must match the one at the end
        // of the show line.
        String sessionId = d_2.a(PLACEMENT).a();
        assertTrue(show, show.startsWith("show ATAdInfo{network=" + PlainSplashAdapter.class.getName()));
        // The show field must carry a value, not the text "null".
        assertTrue(show, show.contains("unit=unit-1 show=") && !show.contains("show=null"));
        assertTrue(show, show.endsWith("session=" + sessionId + "}"));
        assertTrue(ShadowLog.getLogsForTag("ATEvent").get(0).msg.startsWith("4 "));
        // Exactly one ATImpression line is expected for one show, and ATShowRecord must name the
        // adapter, the placement and the unit.
        assertEquals(1, ShadowLog.getLogsForTag("ATImpression").size());
        assertEquals(PlainSplashAdapter.class.getName() + " " + PLACEMENT + " unit-1",
                ShadowLog.getLogsForTag("ATShowRecord").get(0).msg);
    }

    @Test
    public void clickReportsTheLoadedAdapter() throws Exception {
        loadAndShow().performClick();
        // Index 2 comes after loaded and show; the click line must equal the show line with only
        // the first word changed, so the click reports the same ad info.
        assertEquals("click" + event("show").substring("show".length()), events.get(2));
        assertTrue(ShadowLog.getLogsForTag("ATEvent").get(1).msg.startsWith("6 "));
    }

    @Test
    public void dismissIsReportedOnceAndEndsTheEvents() throws Exception {
        View adView = loadAndShow();
        // The second skip click and the later ad click must add nothing: only loaded, show and one
        // dismiss are kept, and the ad view is gone from the container.
        skipView.performClick();
        skipView.performClick();
        adView.performClick();
        assertEquals(3, events.size());
        assertTrue(events.get(2).startsWith("dismiss ATAdInfo{"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyDropsTheViewsAndIgnoresLaterClicks() throws Exception {
        View adView = loadAndShow();
        // After e(), a click on the ad view must add no event, and the container must hold no
        // children.
        loader.e();
        adView.performClick();
        assertEquals(2, events.size());
        assertEquals(0, container.getChildCount());
    }
}
