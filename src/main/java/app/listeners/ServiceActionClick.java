/*
 * Acts on the ServiceProviderActivity pay button according to its current label. Top Up and OK
 * both reset the entry form and the pending title and url in DashboardHelper. Top Up then reloads
 * payment types. OK clears the optional fields, refreshes transactions and closes the popup. Retry
 * or any other label only closes the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

import app.prefs.DashboardHelper;

public final class ServiceActionClick implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    @Override
    public final void onClick(View view) {
        ServiceProviderActivity activity = this.activity;

        try {
            // Branching uses the button's visible text, so the labels must match these strings
            // exactly.
            String buttonText = activity.payButton.getText().toString();
            PopupWindow popup;

            if (buttonText.equals("Top Up")) {
                activity.accountInput.requestFocus();
                activity.accountInput.setText("");
                // Focus moves through accountInput to accountInput2, leaving the cursor in the
                // second account field.
                activity.accountInput2.requestFocus();
                activity.amountInput.setText("");
                DashboardHelper.pendingTitle = "";
                DashboardHelper.pendingUrl = "";
                activity.accountInput2.setText("");
                activity.offerTextView.setVisibility(View.GONE);
                activity.autoOfferPlansText.setVisibility(View.GONE);
                activity.autoProviderLayout.setVisibility(View.GONE);
                // Unlike OK, the Top Up path does not dismiss the popup.
                activity.loadPaymentTypes();
            } else if (buttonText.equals("Retry")) {
                popup = activity.popupWindow;
                // A missing or hidden popup ends the click with nothing else to do.
                if (popup == null || !popup.isShowing()) return;
                popup.dismiss();
            } else if (buttonText.equals("OK")) {
                activity.accountInput.requestFocus();
                activity.accountInput.setText("");
                activity.amountInput.setText("");
                activity.accountInput2.setText("");
                activity.accountInput2.requestFocus();
                DashboardHelper.pendingTitle = "";
                DashboardHelper.pendingUrl = "";
                activity.optional1Input.setText("");
                // optional2Input is cleared only when it holds text; the other optional fields are
                // cleared unconditionally.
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
                // Transactions are refreshed before the popup is dismissed.
                activity.fetchTransactions();
                popup = activity.popupWindow;
                if (popup == null || !popup.isShowing()) return;
                popup.dismiss();
            } else {
                popup = activity.popupWindow;
                if (popup == null || !popup.isShowing()) return;
                popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ServiceActionClick(ServiceProviderActivity activity) {
        this.activity = activity;
    }
}
