/*
 * Click handler that closes the given RequestApprovalActivity's bottomSheetDialog. It keeps no
 * state besides the activity reference.
 */
package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class RequestApprovalDismissListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public RequestApprovalDismissListener(RequestApprovalActivity requestApprovalActivity) {
        this.activity = requestApprovalActivity;
    }

    public final void onClick(View view) {
        this.activity.bottomSheetDialog.dismiss();
    }
}
