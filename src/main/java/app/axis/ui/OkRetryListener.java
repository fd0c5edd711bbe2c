/*
 * Click listener whose action depends on the pay button's current label. For "Top Up" it does
 * nothing. For "Retry" and "OK" it dismisses the activity's popup when one is showing. For any
 * other label it first clears the static lastAction, which SummaryAdapter reads to choose how rows
 * render, and then dismisses the popup the same way.
 */
package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

/**
 * OK/Retry button listener; does nothing for Top Up, otherwise dismisses
 * the popup if showing, resetting AxisServiceProviderActivity.lastAction
 * for labels other than Retry and OK.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see android.widget.PopupWindow
 */
public final class OkRetryListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public OkRetryListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AxisServiceProviderActivity activity = this.activity;
        try {
            // The label is read again for each comparison. An exception from these reads or from a
            // dismiss is caught and printed, so it does not reach the click dispatcher.
            if (!activity.payButton.getText().toString().equals("Top Up")) {
                if (activity.payButton.getText().toString().equals("Retry")) {
                    android.widget.PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        return;
                    }
                    activity.popupWindow.dismiss();
                } else if (activity.payButton.getText().toString().equals("OK")) {
                    android.widget.PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        return;
                    }
                    activity.popupWindow.dismiss();
                } else {
                    try {
                        // With lastAction empty, SummaryAdapter no longer takes its "check" branch
                        // on its next bind.
                        AxisServiceProviderActivity.lastAction = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    android.widget.PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        return;
                    }
                    activity.popupWindow.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
