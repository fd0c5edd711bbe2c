package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Stand-in for play-services-measurement's internal event parcel (not available): name,
 * parameters, origin and time.
 */
public class zzaw {
    public final String zza;
    public final Bundle zzb;
    public final String zzc;
    public final long zzd;

    public zzaw(String name, Bundle params, String origin, long timestamp) {
        this.zza = name;
        this.zzb = params;
        this.zzc = origin;
        this.zzd = timestamp;
    }
}
