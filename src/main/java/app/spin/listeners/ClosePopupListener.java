/*
 * Closes the video popup on click, releasing the dash player first when one exists and then
 * clearing the activity's popup reference.
 */
package app.spin.listeners;

import android.view.View;

import com.ixdenia.spin.Spin2winNewActivity;

/**
 * Click listener — tears down the dash video player and dismisses the popup.
 */
public final class ClosePopupListener implements View.OnClickListener {
    public final Spin2winNewActivity activity;

    public ClosePopupListener(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.dashVideoPlayer != null) {
            this.activity.dashVideoPlayer.release();
        }
        // videoPopup must still be set here; a second click after it has been nulled would throw.
        this.activity.videoPopup.dismiss();
        this.activity.videoPopup = null;
    }
}
