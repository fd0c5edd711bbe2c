/*
 * Dismisses the filter activity's popup window on click, doing nothing when the popup is null or
 * already hidden.
 */
package app.courier.ui;

import android.view.View;

import com.ixdenia.courier.CourierFilterActivity;

public final class CourierPopupDismissListener implements View.OnClickListener {
    public final CourierFilterActivity activity;

    public CourierPopupDismissListener(CourierFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
