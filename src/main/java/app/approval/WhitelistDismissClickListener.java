package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistDismissClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistDismissClickListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WhitelistApprovalActivity whitelistApprovalActivity = this.activity;
        whitelistApprovalActivity.dashboardPopup.dismiss();
        whitelistApprovalActivity.dashboardPopup = null;
    }
}
