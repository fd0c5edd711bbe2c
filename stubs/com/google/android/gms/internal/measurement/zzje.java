package com.google.android.gms.internal.measurement;

/**
 * Stand-in for play-services-measurement-base's internal byte string (zzje): zzd() is its size,
 * zza(i) the byte at i.
 */
public class zzje {
    public final byte[] bytes;

    public zzje(byte[] bytes) {
        this.bytes = bytes;
    }

    public int zzd() {
        return bytes.length;
    }

    public byte zza(int index) {
        return bytes[index];
    }
}
