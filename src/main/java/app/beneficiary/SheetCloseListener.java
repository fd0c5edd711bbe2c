/*
 * Close button for the activity's dashboard popup. The videoPlayer is released only when one
 * exists. The popup is then dismissed and its field set to null.
 */
package app.beneficiary;

import android.view.View;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class SheetCloseListener implements View.OnClickListener {
    private final SmoneyTabActivity activity;

    public SheetCloseListener(SmoneyTabActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SmoneyTabActivity activityRef = activity;

        if (activityRef.videoPlayer != null) {
            activityRef.videoPlayer.release();
        }

        activityRef.dashboardPopup.dismiss();
        activityRef.dashboardPopup = null;
    }
}
