/*
 * Starts a nested scroll on a view along the given axes, returning whether a cooperating parent
 * accepted it, and reads playback audio attributes.
 */
package app.compat;

import android.media.session.MediaController;
import android.view.View;

public final class ScrollAudioHelper {
    public static boolean startScroll(int axes, View view) {
        return view.startNestedScroll(axes);
    }

    public static void readAudioAttributes(MediaController.PlaybackInfo playbackInfo) {
        playbackInfo.getAudioAttributes();
    }
}
