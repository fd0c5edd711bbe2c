package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for the protobuf ByteString shaded into firebase-auth (zzacc): zzd() is its size,
 * zza(i) the byte at i.
 */
public final class zzacc {
    private final byte[] bytes;

    public zzacc(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int zzd() {
        return bytes.length;
    }

    public byte zza(int index) {
        return bytes[index];
    }
}
