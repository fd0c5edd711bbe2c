/*
 * Handles the payment screen's main button, whose current text picks the action. "Top Up" clears
 * the account and amount inputs and reloads payment types. "Retry" closes an open popup. "OK"
 * clears every input, refreshes transactions and closes the popup. Any other text records a start
 * time and confirms the payment. Before branching, each tap may set autoMessage, always draws a
 * new transaction id and disables the button. Any exception is only logged.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import utils.JsonUtils;

public final class ServiceProviderClickListener3 implements View.OnClickListener {
    public final ServiceProviderActivity activity;
    public ServiceProviderClickListener3(ServiceProviderActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        try{
            // autoMessage is only ever set to "true" here; an unchecked box leaves any earlier
            // value in place.
            if (activity.creditCheckBox.isChecked()) {
                activity.autoMessage = "true";
            }
            // A fresh transaction id becomes accountNo on every tap, whichever branch runs
            // afterwards.
            activity.accountNo = String.valueOf(activity.generateTransactionId());
            // The button is disabled before any branch runs, and nothing in this method enables it
            // again.
            activity.payButton.setEnabled(false);
            // Text comparisons are exact, so whatever text other code puts on the button decides
            // which branch runs.
            if (activity.payButton.getText().toString().equals("Top Up")) {
                activity.accountInput.requestFocus();
                activity.accountInput.setText("");
                activity.accountInput2.requestFocus();
                activity.amountInput.setText("");
                // pendingTitle and pendingUrl are static fields on JsonUtils, so clearing them is
                // not limited to this activity.
                JsonUtils.pendingTitle = "";
                JsonUtils.pendingUrl = "";
                activity.accountInput2.setText("");
                activity.offerTextView.setVisibility(View.GONE);
                activity.autoOfferPlansText.setVisibility(View.GONE);
                activity.autoProviderLayout.setVisibility(View.GONE);
                activity.partPaymentLayout.setVisibility(View.GONE);
                activity.loadPaymentTypes();
            } else if (activity.payButton.getText().toString().equals("Retry")) {
                if ((activity.popupWindow != null) && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                } else {
                    // Retry with no popup showing returns without doing anything else.
                    return;
                }
            } else if (activity.payButton.getText().toString().equals("OK")) {
                activity.accountInput.requestFocus();
                activity.accountInput.setText("");
                activity.amountInput.setText("");
                activity.accountInput2.setText("");
                activity.accountInput2.requestFocus();
                JsonUtils.pendingTitle = "";
                JsonUtils.pendingUrl = "";
                activity.optional1Input.setText("");
                if (!activity.optional2Input.getText().toString().equals("")) {
                    activity.optional2Input.setText("");
                }
                activity.optional3Input.setText("");
                activity.optional4Input.setText("");
                activity.optional5Input.setText("");
                activity.optional6Input.setText("");
                activity.optional7Input.setText("");
                activity.optional8Input.setText("");
                activity.optional9Input.setText("");
                activity.offerTextView.setVisibility(View.GONE);
                activity.autoOfferPlansText.setVisibility(View.GONE);
                activity.autoProviderLayout.setVisibility(View.GONE);
                activity.partPaymentLayout.setVisibility(View.GONE);
                // Once the form is cleared, fetchTransactions runs before the popup is dismissed.
                activity.fetchTransactions();
                if ((activity.popupWindow != null) && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                }
            } else {
                try {
                    // operationMode is a static field on ServiceProviderActivity, cleared before a
                    // new payment is confirmed.
                    ServiceProviderActivity.operationMode = "";
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The start time is saved as 24-hour HH:mm:ss text, for example "14:05:09", under
                // the "starttime" key before confirmPayment runs.
                activity.dateFormat = new SimpleDateFormat("HH:mm:ss");
                activity.prefs.putText("starttime", activity.dateFormat.format(new Date()));
                activity.confirmPayment();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
