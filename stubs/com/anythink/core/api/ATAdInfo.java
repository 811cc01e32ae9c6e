package com.anythink.core.api;

import com.anythink.core.b.a.b;

/**
 * Stand-in for the ad SDK's ad info, made from a network adapter's tracking info.
 */
public class ATAdInfo {
    private final String text;

    private ATAdInfo(String text) {
        this.text = text;
    }

    public static ATAdInfo fromAdapter(b adapter) {
        return new ATAdInfo("ATAdInfo{" + adapter.getTrackingInfo() + "}");
    }

    @Override
    public String toString() {
        return text;
    }
}
