package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class RequestDialogDismissListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public RequestDialogDismissListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dashboardPopup.dismiss();
        this.activity.dashboardPopup = null;
    }
}
