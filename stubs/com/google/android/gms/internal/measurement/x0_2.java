package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the receiver of
 * a measurement service reply, which com.google.android.gms.cast.p_2's kind 2 passes on.
 */
public class x0_2 {
}
