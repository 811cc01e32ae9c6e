package com.anythink.core.b;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad SDK's placement session.
 */
public class d_2 {
    private static final Map<String, d_2> SESSIONS = new ConcurrentHashMap<>();
    private final String id = UUID.randomUUID().toString();

    /** Opens the placement's session, once. */
    static void open(String placementId) {
        SESSIONS.putIfAbsent(placementId, new d_2());
    }

    /** The placement's session, or null. */
    public static d_2 a(String placementId) {
        return SESSIONS.get(placementId);
    }

    /** The session id. */
    public String a() {
        return id;
    }
}
