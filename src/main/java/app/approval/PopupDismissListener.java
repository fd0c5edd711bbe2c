/*
 * Closes the activity's popup window if it is open, then always shows the Aadhaar dialog.
 */
package app.approval;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class PopupDismissListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public PopupDismissListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RequestApprovalActivity activity = this.activity;
        PopupWindow window = activity.popupWindow;
        // popupWindow is null when none was created, and the isShowing check skips a window
        // already closed.
        if (window != null && window.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.showAadhaarDialog(activity);
    }
}
