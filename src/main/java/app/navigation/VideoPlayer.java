package app.navigation;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * The tutorial and help video player. It keeps the source it was prepared with and whether it
 * should play; there is no video decoder here, so nothing is drawn.
 */
public class VideoPlayer {

    public final Context context;
    public final DefaultTrackSelector trackSelector;
    public Object mediaSource;
    public boolean playWhenReady;
    public boolean released;

    public VideoPlayer(Context context, DefaultTrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
    }

    public void prepare(Object mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void stop() {
        this.playWhenReady = false;
    }

    public void stopPlayback() {
        stop();
    }

    public void cancel() {
        release();
    }

    public void release() {
        stop();
        this.mediaSource = null;
        this.released = true;
    }
}
