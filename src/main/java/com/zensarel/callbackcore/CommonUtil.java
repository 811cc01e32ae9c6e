/*
 * True for null or zero-length text; text made only of whitespace counts as non-empty.
 */
package com.zensarel.callbackcore;

public class CommonUtil {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
