package app.approval;

import android.view.View;

public final class ApprovalDialogCancelListener implements View.OnClickListener {
    public final RequestReportFragment approvalDialog;

    public ApprovalDialogCancelListener(RequestReportFragment approvalDialog) {
        this.approvalDialog = approvalDialog;
    }

    @Override
    public final void onClick(View view) {
        if(this.approvalDialog.exoPlayer != null) {
            this.approvalDialog.exoPlayer.release();
        }

        this.approvalDialog.videoPopup.dismiss();
    }
}
