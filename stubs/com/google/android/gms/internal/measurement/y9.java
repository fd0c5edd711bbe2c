package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an R8-renamed play-services-measurement internal flag set (c() reads one
 * measurement config flag). Analytics is not part of this build.
 */
public interface y9 {
    boolean c();
}
