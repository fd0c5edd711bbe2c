package com.google.android.gms.measurement.internal;

/**
 * Stand-in for play-services-measurement's internal user property parcel (not available): name,
 * set time, value and origin.
 */
public class zzkw {
    public final String zzb;
    public final long zzc;
    public final Object value;
    public final String zzf;

    public zzkw(String name, long timestamp, Object value, String origin) {
        this.zzb = name;
        this.zzc = timestamp;
        this.value = value;
        this.zzf = origin;
    }
}
