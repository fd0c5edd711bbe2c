/*
 * Click handler that closes the activity's bottom sheet dialog. It keeps the activity reference
 * only so it can reach that dialog when the view is tapped.
 */
package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final RequestApprovalActivity requestApprovalActivity;

    public DismissDialogClickListener(RequestApprovalActivity requestApprovalActivity) {
        this.requestApprovalActivity = requestApprovalActivity;
    }

    @Override
    public final void onClick(View view) {
        this.requestApprovalActivity.bottomSheetDialog.dismiss();
    }
}
