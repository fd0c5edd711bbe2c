package app.approval;

import android.widget.PopupWindow;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistPopupDismissListener implements PopupWindow.OnDismissListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistPopupDismissListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.dashboardPopup = null;
    }
}
