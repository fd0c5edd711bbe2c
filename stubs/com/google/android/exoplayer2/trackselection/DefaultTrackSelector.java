package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's DefaultTrackSelector (not served in the callers' version). It only
 * keeps the track selection factory it is given.
 */
public class DefaultTrackSelector {

    public final a_2.c_2 factory;

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(a_2.c_2 factory) {
        this.factory = factory;
    }
}
