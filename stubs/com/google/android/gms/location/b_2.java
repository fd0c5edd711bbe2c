package com.google.android.gms.location;

/** Obfuscated name of com.google.android.gms.location.LocationListener. */
public interface b_2 extends LocationListener {
}
