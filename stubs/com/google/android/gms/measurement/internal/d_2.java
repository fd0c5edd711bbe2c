package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal interface: e(name, value) reads a
 * config value, zza() supplies a flag's value, a() is the no-argument hook.
 */
public interface d_2 {
    String e(String name, String value);

    Object zza();

    void a();
}
