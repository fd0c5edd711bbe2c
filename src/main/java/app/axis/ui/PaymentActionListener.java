/*
 * Pay button listener that prepares shared state and then branches on the button's label. Each
 * click copies a checked credit box into markCreditFlag, stores a fresh generateRefId value in
 * errorNumber and disables the button. "Top Up" loads payment types and "Retry" dismisses a
 * showing popup. "OK" clears the pending title and URL and closes the popup. Any other label
 * stamps a start time and submits the payment.
 */
package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.prefs.DashboardHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pay click listener; reads credit checkbox, disables the button and
 * handles Top Up, Retry, OK cases, otherwise records the start time and submits.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 */
public final class PaymentActionListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public PaymentActionListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AxisServiceProviderActivity activity = this.activity;
        try {
            // This branch only ever sets the flag to "true"; an unchecked box leaves whatever
            // value it already held.
            if (activity.markAsCredit.isChecked()) {
                activity.markCreditFlag = "true";
            }
            activity.errorNumber = String.valueOf(activity.generateRefId());
            // The button is disabled before branching, and no branch in this method enables it
            // again.
            activity.payButton.setEnabled(false);
            if (activity.payButton.getText().toString().equals("Top Up")) {
                activity.loadPaymentTypes();
            } else {
                if (activity.payButton.getText().toString().equals("Retry")) {
                    android.widget.PopupWindow popupWindow =
                            activity.popupWindow;
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        return;
                    }
                    activity.popupWindow.dismiss();
                } else if (!activity.payButton.getText().toString().equals("OK")) {
                    // The start time is saved to prefs on a 24-hour clock, for example 14:05:09,
                    // before submitPayment runs.
                    activity.timeFormat = new SimpleDateFormat("HH:mm:ss");
                    activity.prefs.putText("starttime",
                            activity.timeFormat.format(new Date()));
                    activity.submitPayment();
                } else {
                    DashboardHelper.pendingTitle = "";
                    DashboardHelper.pendingUrl = "";
                    android.widget.PopupWindow popupWindow =
                            activity.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        activity.popupWindow.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
