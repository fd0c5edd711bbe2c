/*
 * Stops PanActivity's media player if one exists, then closes the media popup, so playback does
 * not carry on after the popup is gone.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.PanActivity;

public final class PanPlayerStopClickListener implements View.OnClickListener {
    public final PanActivity activity;

    public PanPlayerStopClickListener(final PanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final PanActivity activity = this.activity;
        if (activity.player != null) {
            activity.player.stop();
        }
        activity.mediaPopup.dismiss();
    }
}
