package m8;

/**
 * Stand-in for one of ExoPlayer 2's container extractors (obfuscated m8.c0_2); the callers'
 * ExoPlayer version is not served. Only built, never called.
 */
public final class c0_2 implements e8.g_2 {
}
