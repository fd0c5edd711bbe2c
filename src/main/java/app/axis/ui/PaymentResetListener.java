/*
 * Second pay button listener with the same per-click preparation as PaymentActionListener: it sets
 * the credit flag, stores a fresh errorNumber from generateRefId and disables the button. It then
 * branches on the label. The OK branch reloads transactions before clearing the pending title and
 * URL and closing the popup. The default branch stamps a start time before calling
 * submitConfirmation.
 */
package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.prefs.DashboardHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pay click listener variant; handles Top Up, Retry and OK button states
 * (OK also reloads transactions), otherwise records the start time and submits.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 */
public final class PaymentResetListener implements View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public PaymentResetListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    /**
     * The labels work as in PaymentActionListener, but OK also reloads transactions, and the
     * default path calls submitConfirmation.
     */
    @Override
    public final void onClick(View v) {
        AxisServiceProviderActivity activity = this.activity;
        try {
            // An unchecked box leaves markCreditFlag as it was.
            if (activity.markAsCredit.isChecked()) {
                activity.markCreditFlag = "true";
            }
            activity.errorNumber = String.valueOf(activity.generateRefId());
            // The button is disabled before any branch runs, and no branch here enables it again.
            activity.payButton.setEnabled(false);
            if (activity.payButton.getText().toString().equals("Top Up")) {
                activity.loadPaymentTypes();
            } else if (!activity.payButton.getText().toString().equals("Retry")) {
                if (activity.payButton.getText().toString().equals("OK")) {
                    DashboardHelper.pendingTitle = "";
                    DashboardHelper.pendingUrl = "";
                    // Transactions are reloaded before the popup check, so they reload even when
                    // no popup is showing.
                    activity.loadTransactions();
                    android.widget.PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        activity.popupWindow.dismiss();
                    }
                } else {
                    // The start time is stored as HH:mm:ss, for example 09:41:30, so it is already
                    // in prefs when submitConfirmation runs.
                    activity.timeFormat = new SimpleDateFormat("HH:mm:ss");
                    activity.prefs.putText("starttime", activity.timeFormat.format(new Date()));
                    activity.submitConfirmation();
                }
            } else {
                // Retry only closes a visible popup. With none showing, the click ends and the
                // button stays disabled.
                android.widget.PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow == null || !popupWindow.isShowing()) {
                    return;
                }
                activity.popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
