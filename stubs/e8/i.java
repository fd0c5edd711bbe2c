package e8;

/**
 * Stand-in for ExoPlayer 2's ExtractorsFactory (obfuscated e8.i); the callers' ExoPlayer version
 * is not served.
 */
public interface i {
    g_2[] a();
}
