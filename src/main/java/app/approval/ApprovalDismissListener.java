package app.approval;

import android.widget.PopupWindow;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class ApprovalDismissListener implements PopupWindow.OnDismissListener {
    public final RequestApprovalActivity activity;

    public ApprovalDismissListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        RequestApprovalActivity approvalActivity = this.activity;
        approvalActivity.attachmentLoader.cancel();
        approvalActivity.dashboardPopup = null;
    }
}
