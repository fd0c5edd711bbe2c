/*
 * Closes the dashboard popup from a button, stopping video playback first when a player exists.
 */
package app.recharge;

import android.view.View;

import com.ixdenia.ott.OttRechargeActivity;

import app.navigation.VideoPlayer;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final OttRechargeActivity activity;

    @Override
    public void onClick(View view)
    {
        OttRechargeActivity app = activity;
        VideoPlayer player = app.videoPlayer;
        // The player may be null when the popup has no video, so it is stopped only if present.
        if (player != null) {
            player.stopPlayback();
        }
        app.dashboardPopup.dismiss();
        app.dashboardPopup = null;
    }

    public PopupDismissClickListener(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
