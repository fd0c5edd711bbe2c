package com.google.android.gms.measurement.internal;

/**
 * Stand-in for play-services-measurement's AppMeasurementDynamiteService (not available): its
 * measurement app a, as com.google.android.gms.cast.p_2's kind 2 reads it.
 */
public class AppMeasurementDynamiteService {
    public k3_2 a;
}
