package com.google.android.gms.measurement.internal;

/**
 * Stand-in for play-services-measurement's internal conditional user property parcel (not
 * available), built by com.google.android.gms.cast.p_2's kind 1 from the property and its trigger,
 * timeout and expiry events.
 */
public class zzac {
    public final String zza;
    public final String zzb;
    public final zzkw zzc;
    public final long zzd;
    public final boolean zze;
    public final String zzf;
    public final zzaw zzg;
    public final long zzh;
    public final zzaw zzi;
    public final long zzj;
    public final zzaw zzk;

    public zzac(String appId, String origin, zzkw property, long creationTimestamp, boolean active,
            String triggerEventName, zzaw timedOutEvent, long triggerTimeout, zzaw triggeredEvent,
            long timeToLive, zzaw expiredEvent) {
        this.zza = appId;
        this.zzb = origin;
        this.zzc = property;
        this.zzd = creationTimestamp;
        this.zze = active;
        this.zzf = triggerEventName;
        this.zzg = timedOutEvent;
        this.zzh = triggerTimeout;
        this.zzi = triggeredEvent;
        this.zzj = timeToLive;
        this.zzk = expiredEvent;
    }
}
