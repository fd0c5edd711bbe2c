package app.navigation;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (obfuscated app.navigation.f0_2); the callers'
 * ExoPlayer version is not served. The app's VideoPlayer under the obfuscated method names:
 * C(source) = prepare, k(play) = setPlayWhenReady, D() = stop.
 */
public class f0_2 extends VideoPlayer {

    public f0_2(Context context, DefaultTrackSelector trackSelector) {
        super(context, trackSelector);
    }

    public void C(Object mediaSource) {
        prepare(mediaSource);
    }

    public void k(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public void D() {
        stop();
    }
}
