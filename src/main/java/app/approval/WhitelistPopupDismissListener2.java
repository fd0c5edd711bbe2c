package app.approval;

import android.widget.PopupWindow;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistPopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistPopupDismissListener2(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WhitelistApprovalActivity whitelistApprovalActivity = this.activity;
        whitelistApprovalActivity.playerService.release();
        whitelistApprovalActivity.dashboardPopup = null;
    }
}
