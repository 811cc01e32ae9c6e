package com.anythink.core.b.g;

/**
 * Stand-in for the ad SDK's show id maker.
 */
public class f {
    public static String a(String requestId, String unitId, long time) {
        return requestId + "_" + unitId + "_" + time;
    }
}
