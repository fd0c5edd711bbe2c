/*
 * Handles taps on the activity's pay button and picks the action from the button's current label.
 * The labels "Top Up" and "OK" clear the entry form and the static pending title and URL in
 * DashboardHelper. "Retry" leaves the form as it is. After any of these three, the popup window is
 * closed if one is showing. Any other label passes control to the activity's processPayment.
 * Exceptions anywhere in the handler are printed and then swallowed.
 */
package app.payment.topup;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.otherservice.PoliceChallonActivity;

import app.prefs.DashboardHelper;

public final class ActionButtonListener implements View.OnClickListener {
    public final PoliceChallonActivity activity;

    public ActionButtonListener(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PoliceChallonActivity policeChallonActivity = this.activity;
        try {
            PopupWindow popupWindow2;
            // The button is disabled before its label is read, on every path, including the one
            // that calls processPayment.
            policeChallonActivity.payButton.setEnabled(false);
            // Labels must match exactly and are case-sensitive, so a label such as "Top up" falls
            // through to processPayment.
            if (policeChallonActivity.payButton.getText().toString().equals("Top Up")) {
                policeChallonActivity.accountNoInput.requestFocus();
                policeChallonActivity.accountNoInput.setText("");
                policeChallonActivity.accountNoAutoInput.requestFocus();
                policeChallonActivity.amountInput.setText("");
                DashboardHelper.pendingTitle = "";
                DashboardHelper.pendingUrl = "";
                policeChallonActivity.accountNoAutoInput.setText("");
                policeChallonActivity.offerPlansText.setVisibility(View.GONE);
                policeChallonActivity.offerPlansAutoText.setVisibility(View.GONE);
                policeChallonActivity.serviceProviderAutoLayout.setVisibility(View.GONE);
                popupWindow2 = policeChallonActivity.popupWindow;
                // A null or hidden popup ends the handler here, so the shared dismiss at the end
                // runs only for a popup that is showing.
                if (popupWindow2 == null || !popupWindow2.isShowing()) {
                    return;
                }
            } else if (policeChallonActivity.payButton.getText().toString().equals("Retry")) {
                popupWindow2 = policeChallonActivity.popupWindow;
                if (popupWindow2 == null || !popupWindow2.isShowing()) {
                    return;
                }
            } else if (policeChallonActivity.payButton.getText().toString().equals("OK")) {
                // Clears everything the Top Up branch clears, plus all nine optional fields.
                policeChallonActivity.accountNoInput.requestFocus();
                policeChallonActivity.accountNoInput.setText("");
                policeChallonActivity.amountInput.setText("");
                policeChallonActivity.accountNoAutoInput.setText("");
                policeChallonActivity.accountNoAutoInput.requestFocus();
                DashboardHelper.pendingTitle = "";
                DashboardHelper.pendingUrl = "";
                policeChallonActivity.optional1Input.setText("");
                policeChallonActivity.optional2Input.setText("");
                policeChallonActivity.optional3Input.setText("");
                policeChallonActivity.optional4Input.setText("");
                policeChallonActivity.optional5Input.setText("");
                policeChallonActivity.optional6Input.setText("");
                policeChallonActivity.optional7Input.setText("");
                policeChallonActivity.optional8Input.setText("");
                policeChallonActivity.optional9Input.setText("");
                policeChallonActivity.offerPlansText.setVisibility(View.GONE);
                policeChallonActivity.offerPlansAutoText.setVisibility(View.GONE);
                policeChallonActivity.serviceProviderAutoLayout.setVisibility(View.GONE);
                popupWindow2 = policeChallonActivity.popupWindow;
                if (popupWindow2 == null || !popupWindow2.isShowing()) {
                    return;
                }
            } else {
                try {
                    int i = PoliceChallonActivity.RCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns at once, so the popup dismiss below is skipped on this path.
                policeChallonActivity.processPayment();
                return;
            }
            policeChallonActivity.popupWindow.dismiss();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
