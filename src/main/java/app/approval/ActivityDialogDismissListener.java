package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class ActivityDialogDismissListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public ActivityDialogDismissListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.aadhaarDialog.dismiss();
    }
}
