package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Stand-in for the ad SDK's splash network adapter base.
 */
public abstract class CustomSplashAdapter extends com.anythink.core.b.a.b {

    /** Loads and shows a splash in the container, reporting to the listener. */
    public abstract void loadSplashAd(Activity activity, ViewGroup container, View skipView,
                                      Map<String, Object> settings, CustomSplashListener listener);

    public abstract void clean();
}
