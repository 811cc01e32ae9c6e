package com.anythink.core.b.a;

/**
 * Stand-in for the ad SDK's log words.
 */
public class d {
    public static class e {
        public static String c = "show";
        public static String d = "click";
        public static String e = "close";
        public static String f = "success";
    }
}
