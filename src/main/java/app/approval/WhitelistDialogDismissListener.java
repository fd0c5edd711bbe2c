package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistDialogDismissListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistDialogDismissListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.aadhaarSheet.dismiss();
    }
}
