package app.navigation;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Makes a new VideoPlayer for a screen; each call gives a fresh player. */
public final class VideoPlayerFactory {

    private VideoPlayerFactory() {
    }

    public static VideoPlayer create(Context context, DefaultTrackSelector trackSelector) {
        return new VideoPlayer(context, trackSelector);
    }

    public static VideoPlayer newInstance(Context context, DefaultTrackSelector trackSelector) {
        return create(context, trackSelector);
    }

    public static VideoPlayer createPlayer(Context context, DefaultTrackSelector trackSelector) {
        return create(context, trackSelector);
    }
}
