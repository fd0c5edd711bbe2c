package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): a screen (name a,
 * class b, id c) as com.google.android.gms.cast.p_2's kind 3 reads it.
 */
public class f5_2 {
    public String a;
    public String b;
    public long c;
}
