package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;

/**
 * Stand-in for play-services-cast's internal device status (not available), with the getters
 * com.google.android.gms.cast.p_2's kind 0 reads: metadata, volume, mute, active input, standby
 * state and the extra status. Cast is not part of this build; no device reports one.
 */
public class zzab {
    public ApplicationMetadata zze() {
        return null;
    }

    public double zzb() {
        return Double.NaN;
    }

    public boolean zzg() {
        return false;
    }

    public double zza() {
        return Double.NaN;
    }

    public int zzc() {
        return -1;
    }

    public int zzd() {
        return -1;
    }

    public Object zzf() {
        return null;
    }
}
