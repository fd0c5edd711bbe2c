/*
 * Closes the approval sheet of ApprovalPendingActivity on tap; the sheet must already exist, as
 * dismiss is called on it without a null check.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.ApprovalPendingActivity;

public final class DismissPendingDialogListener implements View.OnClickListener {
    public final ApprovalPendingActivity activity;

    public DismissPendingDialogListener(ApprovalPendingActivity approvalPendingActivity) {
        this.activity = approvalPendingActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.approveSheet.dismiss();
    }
}
