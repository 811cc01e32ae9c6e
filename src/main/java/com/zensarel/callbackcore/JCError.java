/*
 * Holds one message fixed at construction; AbsHttpLoader builds it from the HTTP status or the
 * caught IOException.
 */
package com.zensarel.callbackcore;

/**
 * A failed request; printStackTrace() gives its text for a log line.
 */
public class JCError {
    private final String message;

    public JCError(String message) {
        this.message = message;
    }

    public String printStackTrace() {
        return message;
    }
}
