package com.anythink.core.b;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.c.c;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ad SDK's loader base. It loads the units of a placement in turn through the
 * network adapter each one names, until one loads or none is left. Its fields are named as the
 * loaders read them; none is named a, c, d, e, f or m, which would hide the classes that the
 * loaders call by those names.
 */
public abstract class f_2 {
    /** The application context. */
    protected final Context b_3;
    /** The context that the loader was made with, the Activity. */
    protected final WeakReference<Context> c_3;
    /** Destroyed. */
    protected boolean j;
    /** The placement id. */
    protected String u;
    private List<c.b> pendingUnits = Collections.emptyList();

    protected f_2(Context context) {
        b_3 = context.getApplicationContext();
        c_3 = new WeakReference<>(context);
    }

    /** Loaded. */
    public abstract void a();

    /** Failed, with no unit left. */
    public abstract void a(AdError error);

    /** Shows the adapter that was made for the unit. */
    public abstract void a(com.anythink.core.b.a.b adapter, c.b unit, Map<String, Object> settings);

    protected void a(String appId, String placementId, c setting, List<c.b> units) {
        u = placementId;
        d_2.open(placementId);
        pendingUnits = units == null ? new ArrayList<c.b>() : new ArrayList<>(units);
        loadNextUnit(new AdError("4001", "no unit to load"));
    }

    private void loadNextUnit(AdError lastError) {
        if (pendingUnits.isEmpty()) {
            a(lastError);
            return;
        }
        c.b unit = pendingUnits.remove(0);
        com.anythink.core.b.a.b adapter;
        try {
            adapter = (com.anythink.core.b.a.b) Class.forName(unit.adapterClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            loadNextUnit(new AdError("4002", "no network adapter " + unit.adapterClass));
            return;
        }
        adapter.setTrackingInfo(new com.anythink.core.b.c.b(UUID.randomUUID().toString(), unit.unitId, unit.adapterClass));
        a(adapter, unit, Collections.<String, Object>singletonMap("unit_id", unit.unitId));
    }

    /** The adapter loaded. */
    public void a(com.anythink.core.b.a.b adapter, List list) {
        a();
    }

    /** The adapter failed: the next unit is tried. */
    public void a(com.anythink.core.b.a.b adapter, AdError error) {
        loadNextUnit(error);
    }

    /** Destroyed. */
    public void e() {
        j = true;
    }
}
