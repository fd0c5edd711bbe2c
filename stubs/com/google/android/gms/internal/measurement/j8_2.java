package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an R8-renamed play-services-measurement internal class (not available); the app
 * only creates one instance of it.
 */
public class j8_2 {
}
