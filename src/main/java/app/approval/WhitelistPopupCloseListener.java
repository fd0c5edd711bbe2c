package app.approval;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistPopupCloseListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistPopupCloseListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WhitelistApprovalActivity whitelistApprovalActivity = this.activity;
        PopupWindow popupWindow = whitelistApprovalActivity.stateSearchPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            whitelistApprovalActivity.stateSearchPopup.dismiss();
        }
        whitelistApprovalActivity.showAadhaarKycDialog(whitelistApprovalActivity);
    }
}
