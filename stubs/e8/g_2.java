package e8;

/**
 * Stand-in for ExoPlayer 2's Extractor (obfuscated e8.g_2); the callers' ExoPlayer version is not
 * served. No member is called.
 */
public interface g_2 {
}
