package com.anythink.network.plain;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

/**
 * Stand-in for an ad network's splash adapter: its ad is a plain view in a solid colour. It
 * reports loaded and then shown, a click when that view is clicked and dismiss when the skip view
 * is clicked; with no container it reports a failure.
 */
public class PlainSplashAdapter extends CustomSplashAdapter {
    private View adView;

    @Override
    public void loadSplashAd(Activity activity, ViewGroup container, View skipView,
                             Map<String, Object> settings, final CustomSplashListener listener) {
        if (container == null) {
            listener.onSplashAdFailed(this, new AdError("4003", "no container for " + settings.get("unit_id")));
            return;
        }
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        adView.setOnClickListener(v -> listener.onSplashAdClicked(this));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setOnClickListener(v -> listener.onSplashAdDismiss(this));
        }
        listener.onSplashAdLoaded(this);
        listener.onSplashAdShow(this);
    }

    /** Takes the ad view out of its container. */
    @Override
    public void clean() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
