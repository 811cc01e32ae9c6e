/*
 * Forwards one splash-ad adapter's callbacks to an ATSplashAdListener. loadAd stores the container
 * and view and then starts the load through the superclass. When a(adapter, ...) is later called
 * with a CustomSplashAdapter, those views and splashListener are handed to the static helper in
 * com.anythink.splashad.a.a.a. splashListener records the adapter on load, sends show and click
 * tracking before notifying the listener, and routes dismiss through handleDismiss. The views,
 * adapter and listener are shared fields that dismiss, failure and e() clear.
 */
package com.anythink.splashad.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.b.a.d;
import com.anythink.core.b.a.e;
import com.anythink.core.b.d_2;
import com.anythink.core.b.f.a;
import com.anythink.core.b.f_2;
import com.anythink.core.b.g.f;
import com.anythink.core.b.g.m;
import com.anythink.core.c.c;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.List;
import java.util.Map;

public final class b extends f_2 {
    private ViewGroup adContainer;

    private View adView;

    private CustomSplashAdapter splashAdapter;

    ATSplashAdListener adListener;

    boolean isDismissed;

    /**
     * Load success and failure go to the a(...) overloads. Show work runs inside a Runnable passed
     * to com.anythink.core.b.g.a.a.a().a. Click and dismiss run directly on the calling thread.
     */
    private CustomSplashListener splashListener = new CustomSplashListener() {
        @Override
        public final void onSplashAdLoaded(CustomSplashAdapter customSplashAdapter) {
            // Only a successful load sets splashAdapter. Later show, click and dismiss use this
            // field to build ATAdInfo and to call clean().
            splashAdapter = customSplashAdapter;
            a(customSplashAdapter, (List) null);
        }

        @Override
        public final void onSplashAdFailed(CustomSplashAdapter customSplashAdapter, AdError errorMsg) {
            a(customSplashAdapter, errorMsg);
        }

        @Override
        public final void onSplashAdShow(final CustomSplashAdapter customSplashAdapter) {
            com.anythink.core.b.g.a.a.a().a(new Runnable() {
                @Override
                public final void run() {
                    // Show does nothing while flag j is set. Click makes the same check, but
                    // dismiss does not.
                    if (j) {
                        return;
                    }

                    com.anythink.core.b.c.b trackingInfo = null;

                    if (customSplashAdapter != null) {
                        trackingInfo = customSplashAdapter.getTrackingInfo();
                        // One timestamp feeds both the f.a calculation and the event-4 report, so
                        // both record the same instant.
                        long currentTime = System.currentTimeMillis();
                        trackingInfo.b(f.a(trackingInfo.E(), trackingInfo.n(), currentTime));
                        m.a(b_3, trackingInfo);
                        a.a(b_3).a(4, trackingInfo, currentTime);
                        customSplashAdapter.log(d.e.c, d.e.f, "");

                        d_2 session = d_2.a(u);
                        // If d_2.a(u) returns null, an empty string is used, so p never receives
                        // null from this branch.
                        String sessionId = session != null ? session.a() : "";

                        if (trackingInfo != null) {
                            trackingInfo.p = sessionId;
                        }
                    }
                    // ATAdInfo is built from the stored splashAdapter field rather than from the
                    // callback's own argument.
                    if (adListener != null) {
                        adListener.onAdShow(ATAdInfo.fromAdapter(splashAdapter));
                    }
                    // The follow-up calls to com.anythink.core.a run only when an adapter supplied
                    // tracking info.
                    if (trackingInfo != null) {
                        com.anythink.core.a.a.a(b_3).a(trackingInfo.F(), u, trackingInfo.n());
                        com.anythink.core.a.b.a();
                        com.anythink.core.a.b.a(u);
                        com.anythink.core.a.b.a().a(u, trackingInfo.n());
                    }
                }
            });
        }

        @Override
        public final void onSplashAdClicked(CustomSplashAdapter customSplashAdapter) {
            if (j) {
                return;
            }
            if (customSplashAdapter != null) {
                com.anythink.core.b.c.b trackingInfo = customSplashAdapter.getTrackingInfo();
                // A click reports event 6 with no timestamp, unlike the event-4 show report.
                a.a(b_3).a(6, trackingInfo);
                customSplashAdapter.log(d.e.d, d.e.f, "");
            }
            if (adListener != null) {
                adListener.onAdClick(ATAdInfo.fromAdapter(splashAdapter));
            }
        }

        @Override
        public final void onSplashAdDismiss(CustomSplashAdapter customSplashAdapter) {
            handleDismiss();
        }
    };

    /**
     * isDismissed makes this one-shot, so a second dismiss callback does nothing. The listener is
     * notified before it is set to null. After that, every later listener call finds null and is
     * skipped.
     */
    private void handleDismiss() {
        if (!isDismissed) {
            isDismissed = true;
            if (splashAdapter != null && splashAdapter.getTrackingInfo() != null) {
                splashAdapter.log(d.e.e, d.e.f, "");
            }
            adContainer = null;
            adView = null;
            if (splashAdapter != null) {
                splashAdapter.clean();
            }
            if (adListener != null) {
                adListener.onAdDismiss(ATAdInfo.fromAdapter(splashAdapter));
            }
            adListener = null;
        }
    }

    protected b(Context context) {
        super(context);
    }

    @Override
    public final void a() {
        // adListener is read when the runnable runs, not when a() is called. If a dismiss or
        // failure nulls it first, onAdLoaded is not delivered.
        e.a().a(new Runnable() {
            @Override
            public final void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public final void a(final AdError error) {
        // The listener is set to null after onNoAdError, so any callbacks the adapter sends
        // afterwards reach no listener.
        e.a().a(new Runnable() {
            @Override
            public final void run() {
                clearViews();
                if (adListener != null) {
                    adListener.onNoAdError(error);
                }
                adListener = null;
            }
        });
    }

    @Override
    public final void a(com.anythink.core.b.a.b adapter, c.b adOfferSetting, Map<String, Object> finalOfferSettingMap) {
        // If the adapter is not a CustomSplashAdapter, or c_3.get() is not an Activity, nothing
        // happens and no error is reported.
        if (adapter instanceof CustomSplashAdapter && c_3.get() instanceof Activity) {
            com.anythink.splashad.a.a.a.a((Activity) c_3.get(), adContainer, adView, (CustomSplashAdapter) adapter, finalOfferSettingMap, splashListener);
        }
    }

    private void setAdListener(ATSplashAdListener listener) {
        this.adListener = listener;
    }

    /**
     * The views must be stored before super.a, because the later a(adapter, ...) call reads
     * adContainer and adView.
     */
    protected final void loadAd(ViewGroup viewGroup, View view, String appId, String placementId, c offerSetting,
                                List<c.b> adOfferSettingList) {
        this.adContainer = viewGroup;
        this.adView = view;
        super.a(appId, placementId, offerSetting, adOfferSettingList);
    }

    /**
     * INVISIBLE hides the container but keeps its layout space. Each step is null-checked, so
     * repeated calls are harmless. splashAdapter is not set to null, so handleDismiss may call
     * clean() on it again.
     */
    protected final void clearViews() {
        if (adContainer != null) {
            adContainer.setVisibility(View.INVISIBLE);
        }
        if (splashAdapter != null) {
            splashAdapter.clean();
        }
        adContainer = null;
        adView = null;
    }

    @Override
    public final void e() {
        clearViews();
        super.e();
    }
}
