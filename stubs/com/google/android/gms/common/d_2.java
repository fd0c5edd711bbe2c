package com.google.android.gms.common;

/**
 * Obfuscated name of play-services' availability check (GoogleApiAvailabilityLight); hands on to
 * the real one.
 */
public final class d_2 {
    public final GoogleApiAvailabilityLight light = GoogleApiAvailabilityLight.getInstance();
}
