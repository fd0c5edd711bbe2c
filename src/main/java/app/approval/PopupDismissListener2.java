package app.approval;

import android.widget.PopupWindow;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final RequestApprovalActivity activity;

    public PopupDismissListener2(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.dashboardPopup = null;
    }
}
