package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the event helper,
 * whose n0 builds an event (zzaw) from its name, parameters, origin and time, as
 * com.google.android.gms.cast.p_2's kind 1 calls it.
 */
public class b7_2 {
    public zzaw n0(String name, Bundle params, String origin, long timestamp, boolean check) {
        return name == null ? null : new zzaw(name, params, origin, timestamp);
    }
}
