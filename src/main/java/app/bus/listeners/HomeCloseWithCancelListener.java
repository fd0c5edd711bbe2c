/*
 * Close-button handler for the dashboard popup. It releases the video player if there is one, then
 * dismisses the popup and clears the reference.
 */
package app.bus.listeners;

import android.view.View;

import app.navigation.VideoPlayer;

import com.ixdenia.Bus.BusHomeActivity;

public final class HomeCloseWithCancelListener implements View.OnClickListener
{
    public final BusHomeActivity activity;

    public HomeCloseWithCancelListener(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BusHomeActivity busHomeActivity = this.activity;
        VideoPlayer videoPlayer = busHomeActivity.player;
        // The null check lets the same button work when no player was created.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // dashboardPopup must be non-null when the button is clicked.
        busHomeActivity.dashboardPopup.dismiss();
        busHomeActivity.dashboardPopup = null;
    }
}
