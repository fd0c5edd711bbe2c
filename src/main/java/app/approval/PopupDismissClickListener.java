/*
 * Click handler that closes the activity's attachPopup.
 */
package app.approval;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class PopupDismissClickListener implements View.OnClickListener {

    public final RequestApprovalActivity requestApprovalActivity;

    public PopupDismissClickListener(RequestApprovalActivity requestApprovalActivity) {
        this.requestApprovalActivity = requestApprovalActivity;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow window = this.requestApprovalActivity.attachPopup;
        // The null and isShowing checks make the tap a no-op when the popup was never created or
        // is already closed.
        if (window != null && window.isShowing()) {
            this.requestApprovalActivity.attachPopup.dismiss();
        }
    }
}
