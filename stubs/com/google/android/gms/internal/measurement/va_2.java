package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an R8-renamed play-services-measurement internal: the supplier (b) of one
 * measurement config flag; zza() gives the flags, b() the flag's value. Analytics is not part of
 * this build, so the flag is off.
 */
public final class va_2 {
    public static final va_2 b = new va_2();

    public va_2 zza() {
        return this;
    }

    public Object b() {
        return Boolean.FALSE;
    }
}
