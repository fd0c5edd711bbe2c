package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class RequestCancelListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public RequestCancelListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.attachmentLoader != null) {
            this.activity.attachmentLoader.release();
        }

        this.activity.dashboardPopup.dismiss();
        this.activity.dashboardPopup = null;
    }
}
