package com.google.android.gms.cast;

/**
 * Stand-in for play-services-cast's R8-named status callback (not available): its Cast client a,
 * which com.google.android.gms.cast.p_2's kind 0 updates. Cast is not part of this build.
 */
public class u_2 {
    public v_2 a;
}
