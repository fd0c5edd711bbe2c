package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal supplier interface (the value of a
 * measurement config flag, given by zza()).
 */
public interface p1_2 {
    Object zza();
}
