/*
 * Closes the filter activity's popup on click; the null and isShowing checks make a click harmless
 * when no popup exists or it is already hidden.
 */
package app.courier.ui;

import android.view.View;

import com.ixdenia.courier.CourierFilterActivity;

public final class CourierPopupCloseListener implements View.OnClickListener {
    public final CourierFilterActivity activity;

    public CourierPopupCloseListener(CourierFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
