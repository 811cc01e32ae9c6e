package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK's callbacks from a splash network adapter to its loader.
 */
public interface CustomSplashListener {
    void onSplashAdLoaded(CustomSplashAdapter adapter);

    void onSplashAdFailed(CustomSplashAdapter adapter, AdError error);

    void onSplashAdShow(CustomSplashAdapter adapter);

    void onSplashAdClicked(CustomSplashAdapter adapter);

    void onSplashAdDismiss(CustomSplashAdapter adapter);
}
