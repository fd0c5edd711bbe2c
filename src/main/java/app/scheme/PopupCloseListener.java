/*
 * Closes the enrollment screen's popup window when it exists and is showing; otherwise the click
 * does nothing.
 */
package app.scheme;

import android.view.View;

import com.ixdenia.schemes.SchemeEnrollmentActivity;

public final class PopupCloseListener implements View.OnClickListener {
    public final SchemeEnrollmentActivity activity;

    public PopupCloseListener(SchemeEnrollmentActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        if (activity.popupWindow!=null&&activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
