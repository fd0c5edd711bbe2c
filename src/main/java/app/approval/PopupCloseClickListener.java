/*
 * Click handler that closes the activity's popupWindow when it exists and is showing, and then
 * always reopens the Aadhaar dialog.
 */
package app.approval;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class PopupCloseClickListener implements View.OnClickListener {

    public final RequestApprovalActivity requestApprovalActivity;

    public PopupCloseClickListener(RequestApprovalActivity requestApprovalActivity) {
        this.requestApprovalActivity = requestApprovalActivity;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.requestApprovalActivity.popupWindow;
        // The popup may never have been created or may already be closed. The Aadhaar dialog opens
        // in either case.
        if (popupWindow != null && popupWindow.isShowing()) {
            this.requestApprovalActivity.popupWindow.dismiss();
        }
         this.requestApprovalActivity.showAadhaarDialog(this.requestApprovalActivity);
    }
}
