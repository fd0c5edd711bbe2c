package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the measurement
 * frontend, its checks g() and h() and its measurement service a_5, as
 * com.google.android.gms.cast.p_2's kind 1 uses them, and the event callback p that
 * app.swipe2.FirmwareTask's kind 2 hands to b7_2.w. Analytics is not part of this build.
 */
public class z4_2 {
    public k3_2 a_5;
    public Object p;

    public void g() {
    }

    public void h() {
    }
}
