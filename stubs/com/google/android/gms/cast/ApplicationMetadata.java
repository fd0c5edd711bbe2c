package com.google.android.gms.cast;

/**
 * Stand-in for play-services-cast's ApplicationMetadata (not available): the value the Cast device
 * status (internal.zzab) carries; Cast is not part of this build.
 */
public class ApplicationMetadata {
}
