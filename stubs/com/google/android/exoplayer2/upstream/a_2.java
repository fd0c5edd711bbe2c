package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultLoadErrorHandlingPolicy (obfuscated a_2), passed to media
 * sources; ExoPlayer in the callers' shape is not served. It holds nothing.
 */
public class a_2 {
}
