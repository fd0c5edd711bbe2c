package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available, not named by the
 * app's code): a measurement config flag (r1_2.b, r1_2.N), holding only its default value.
 */
public final class ConfigFlag {
    public final Object defaultValue;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
