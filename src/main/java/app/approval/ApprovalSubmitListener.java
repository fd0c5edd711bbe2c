package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class ApprovalSubmitListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public ApprovalSubmitListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RequestApprovalActivity approvalActivity = this.activity;
        approvalActivity.showAadhaarDialog(approvalActivity);
        approvalActivity.aadhaarDialog.dismiss();
    }
}
