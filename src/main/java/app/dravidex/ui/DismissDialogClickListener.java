/*
 * Click handler that closes the popup window held by the given LapuSeperateActivity.
 */
package app.dravidex.ui;

import android.view.View;

import com.ixdenia.lapu.LapuSeperateActivity;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final LapuSeperateActivity activity;

    public DismissDialogClickListener(LapuSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // popupWindow is read at click time, so it must exist by the time the button is tapped.
        activity.popupWindow.dismiss();
    }

}
