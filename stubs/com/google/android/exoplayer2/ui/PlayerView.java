package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ExoPlayer 2's PlayerView (exoplayer-ui in the callers' version is not served). An
 * empty view that only holds the player it is given; it shows no video and no controls.
 */
public class PlayerView extends FrameLayout {

    public Object player;
    public boolean useController;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Object player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    /** showController(): there is no controller to show. */
    public void f() {
    }
}
