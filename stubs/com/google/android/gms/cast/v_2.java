package com.google.android.gms.cast;

import castinternal.CastLogger;

/**
 * Stand-in for play-services-cast's R8-named Cast client (not available): the cached status values
 * (t metadata, v volume, w mute, x active input, y standby, z extra status), the first-update flag
 * m, the listener D and the logger G that com.google.android.gms.cast.p_2's kind 0 uses. Cast is
 * not part of this build.
 */
public class v_2 {
    public static final CastLogger G = new CastLogger("CastClient");
    public ApplicationMetadata t;
    public double v;
    public boolean w;
    public int x;
    public int y;
    public Object z;
    public boolean m;
    public a_2.c_2 D;
}
