package com.google.android.gms.internal.cast;

/**
 * Stand-in for an R8-renamed play-services-cast internal supplier interface (zza() gives the
 * value). The app's classes that implement it only supply zza().
 */
public interface o4_2 {
    Object zza();
}
