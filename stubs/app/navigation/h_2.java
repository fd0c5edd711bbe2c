package app.navigation;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer 2's ExoPlayerFactory (obfuscated app.navigation.h_2); the callers'
 * ExoPlayer version is not served. a(context, trackSelector) = newSimpleInstance.
 */
public final class h_2 {

    private h_2() {
    }

    public static f0_2 a(Context context, DefaultTrackSelector trackSelector) {
        return new f0_2(context, trackSelector);
    }
}
