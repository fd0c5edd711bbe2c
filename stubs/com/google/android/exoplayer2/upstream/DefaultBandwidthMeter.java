package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter (the callers' ExoPlayer version is not
 * served). It measures nothing; it is only handed to the track selection factory.
 */
public class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
