/*
 * A LinearLayout subclass for a video player view. Each of the three constructors forwards to the
 * matching LinearLayout constructor and then opens the private preferences file
 * CUSTOM_VIDEO_PLAYER, which is the only state the view keeps.
 */
package com.ixdenia.accessories;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CustomVideoPlayer extends LinearLayout {
    public SharedPreferences preferences;
    public CustomVideoPlayer(Context Context) {
        super(Context);
        this.preferences=Context.getSharedPreferences("CUSTOM_VIDEO_PLAYER",Context.MODE_PRIVATE);
        throw null;
    }
    public CustomVideoPlayer(Context Context, AttributeSet attributeSet, int paramInt) {
        super(Context, attributeSet, paramInt);
        this.preferences=Context.getSharedPreferences("CUSTOM_VIDEO_PLAYER",Context.MODE_PRIVATE);
        throw null;
    }
    public CustomVideoPlayer(Context Context, AttributeSet attributeSet) {
        super(Context, attributeSet);
        this.preferences=Context.getSharedPreferences("CUSTOM_VIDEO_PLAYER",Context.MODE_PRIVATE);
        throw null;
    }

    /**
     * Reads the VOLUME_SETTINGS flag from the preferences opened in the constructor, falling back
     * to false when the key is absent.
     */
    private void getVolumeSettings() {
        this.preferences.getBoolean("VOLUME_SETTINGS", false);
    }

    public long getCurrentTime() {
        return 0L;
    }

    /**
     * Sets the measured size to the size part of each spec, then lets LinearLayout run its own
     * measurement with the same specs.
     */
    @Override
    public final void onMeasure(int widthMeasureSpeed, int heightMeasureSpeed) {
        super.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpeed), View.MeasureSpec.getSize(heightMeasureSpeed));
        super.onMeasure(widthMeasureSpeed, heightMeasureSpeed);
    }

    public void setPlayBackPosition(long paramLong) { }
}
