/*
 * Dismisses the activity's video popup on click and clears the reference; unlike
 * ClosePopupListener it leaves the dash video player untouched.
 */
package app.spin.listeners;

import android.view.View;

import com.ixdenia.spin.Spin2winNewActivity;

/**
 * Click listener — dismisses the video popup.
 */
public final class DismissPopupClickListener implements View.OnClickListener {
    public final Spin2winNewActivity activity;

    public DismissPopupClickListener(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.videoPopup.dismiss();
        this.activity.videoPopup = null;
    }
}
