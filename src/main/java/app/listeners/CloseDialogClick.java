/*
 * Closes the dashboard fragment's popup: it releases the video player when one exists, then
 * dismisses the popup window.
 */
package app.listeners;

import android.view.View;

import app.navigation.VideoPlayer;

public final class CloseDialogClick implements View.OnClickListener {
    public final DashboardFragment owner;

    public CloseDialogClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        VideoPlayer videoPlayer = this.owner.videoPlayer;
        // The null check lets the popup close when no video was set up.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        this.owner.popupWindow.dismiss();
    }
}
