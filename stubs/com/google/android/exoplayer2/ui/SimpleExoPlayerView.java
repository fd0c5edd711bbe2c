package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayerView, the older name of PlayerView (exoplayer-ui in
 * the callers' version is not served). It is the PlayerView stand-in under that name.
 */
public class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
