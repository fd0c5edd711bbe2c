package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory (the callers' ExoPlayer version is not
 * served). It holds nothing.
 */
public class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
