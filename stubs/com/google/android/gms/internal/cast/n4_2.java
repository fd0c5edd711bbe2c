package com.google.android.gms.internal.cast;

/** Stand-in for an R8-renamed play-services-cast internal callback interface: e() is its event. */
public interface n4_2 {
    void e();
}
