/*
 * Stops the activity's video player and forgets the dashboard popup when the popup closes.
 * Playback does not go on behind a closed popup.
 */
package app.recharge;

import android.widget.PopupWindow;

import com.ixdenia.ott.OttRechargeActivity;

public final class CloseDismissListener implements PopupWindow.OnDismissListener {
    public final OttRechargeActivity activity;

    @Override
    public void onDismiss()
    {
        OttRechargeActivity app = activity;
        app.videoPlayer.stopPlayback();
        app.dashboardPopup = null;
    }


    public CloseDismissListener(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
