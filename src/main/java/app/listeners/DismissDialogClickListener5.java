package app.listeners;

import android.view.View;

/**
 * Click listener that simply dismisses the popup of the given holder.
 */
public final class DismissDialogClickListener5 implements View.OnClickListener {

    public final RechargeReportFragment dialogHolder;

    public DismissDialogClickListener5(RechargeReportFragment dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.popupWindow.dismiss();
    }
}
