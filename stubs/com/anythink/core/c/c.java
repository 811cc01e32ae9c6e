package com.anythink.core.c;

/**
 * Stand-in for the ad SDK's placement settings, with its units.
 */
public class c {
    /** A unit: the network adapter's class and the unit id. */
    public static class b {
        public final String adapterClass;
        public final String unitId;

        public b(String adapterClass, String unitId) {
            this.adapterClass = adapterClass;
            this.unitId = unitId;
        }
    }
}
