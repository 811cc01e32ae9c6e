package com.anythink.core.b.c;

/**
 * Stand-in for the ad SDK's tracking info of one load: request id, unit id, network, show id and
 * the placement's session id in p.
 */
public class b {
    private final String requestId;
    private final String unitId;
    private final String network;
    private String showId;
    public String p;

    public b(String requestId, String unitId, String network) {
        this.requestId = requestId;
        this.unitId = unitId;
        this.network = network;
    }

    /** Sets the show id. */
    public void b(String showId) {
        this.showId = showId;
    }

    /** The request id. */
    public String E() {
        return requestId;
    }

    /** The unit id. */
    public String n() {
        return unitId;
    }

    /** The network, which com.anythink.core.a.a records. */
    public String F() {
        return network;
    }

    @Override
    public String toString() {
        return "network=" + network + " request=" + requestId + " unit=" + unitId + " show=" + showId + " session=" + p;
    }
}
