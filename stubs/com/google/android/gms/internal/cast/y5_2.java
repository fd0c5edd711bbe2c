package com.google.android.gms.internal.cast;

/**
 * Stand-in for an R8-renamed play-services-cast internal class (not available); the app only
 * creates one instance of it.
 */
public class y5_2 {
}
