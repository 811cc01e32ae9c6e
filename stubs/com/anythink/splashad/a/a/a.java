package com.anythink.splashad.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

/**
 * Stand-in for the ad SDK's splash starter: it starts the adapter's load.
 */
public class a {
    public static void a(Activity activity, ViewGroup container, View skipView, CustomSplashAdapter adapter,
                         Map<String, Object> settings, CustomSplashListener listener) {
        adapter.loadSplashAd(activity, container, skipView, settings, listener);
    }
}
