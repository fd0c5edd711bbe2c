package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.prefs.DashboardHelper;

/**
 * Handles partial payment choice by resetting payment preferences and
 * dismissing the active popup window.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see app.prefs.SessionStore#putText
 */
public final class PartPaymentListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public PartPaymentListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the pending title, URL and partpayment preference even when no popup is showing. Only
     * the dismiss needs a showing popup.
     */
    @Override
    public final void onClick(View v) {
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = "";
        activity.prefs.putText("partpayment", "");
        android.widget.PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

}
