package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's AdaptiveTrackSelection (obfuscated a_2), which no served ExoPlayer
 * has in the shape the callers use. Nested c_2 is its Factory(bandwidthMeter, ...); it only keeps
 * what it is given.
 */
public class a_2 {

    public static class c_2 {
        public final Object bandwidthMeter;
        public final int minDurationForQualityIncreaseMs;

        public c_2(Object bandwidthMeter, int minDurationForQualityIncreaseMs) {
            this.bandwidthMeter = bandwidthMeter;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
        }
    }
}
