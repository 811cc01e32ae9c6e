/*
 * Each constant carries a lowercase key that getEventKey returns, separate from the constant's own
 * name.
 */
package com.zensarel.callbackcore;

/**
 * The conversion events that the adapters report.
 */
public enum EventType {
    INSTALL("install"),
    APP_PAY("app_pay"),
    APP_SecondaryRetention("app_secondary_retention");

    private final String eventKey;

    EventType(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getEventKey() {
        return eventKey;
    }
}
