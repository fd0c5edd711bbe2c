package app.approval;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class ConfirmLogoutListener implements RefreshCallback {
    public final RequestApprovalActivity activity;

    public ConfirmLogoutListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        RequestApprovalActivity approvalActivity = this.activity;
        approvalActivity.bottomSheetDialog.dismiss();
        approvalActivity.fetchRequests();
    }
}
