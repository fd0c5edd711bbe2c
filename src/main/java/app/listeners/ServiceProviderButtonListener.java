/*
 * Chooses its action from the pay button's current label. Top Up clears the account and amount
 * inputs, the pending title and url in AppUtils2.JsonUtils, and the offer views, then reloads
 * payment types. Retry only closes the popup. OK clears those inputs and the nine optional inputs,
 * refetches transactions and closes the popup. Any other label closes the popup if it is showing.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

/** Resets the form or dismisses the result popup, depending on the button text */
public final class ServiceProviderButtonListener implements View.OnClickListener {

    public final ServiceProviderActivity activity;

    public ServiceProviderButtonListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ServiceProviderActivity a = activity;
        try {
            // Labels are compared exactly, so a different case or extra whitespace falls through
            // to the last branch.
            if (a.payButton.getText().toString().equals("Top Up")) {
                a.accountInput.requestFocus();
                a.accountInput.setText("");
                a.accountInput2.requestFocus();
                a.amountInput.setText("");
                // pendingTitle and pendingUrl are accessed through the class, so clearing them
                // here affects every reader of those fields.
                AppUtils2.JsonUtils.pendingTitle = "";
                AppUtils2.JsonUtils.pendingUrl = "";
                a.accountInput2.setText("");
                a.offerTextView.setVisibility(View.GONE);
                a.autoOfferPlansText.setVisibility(View.GONE);
                a.autoProviderLayout.setVisibility(View.GONE);
                // Unlike OK, Top Up leaves the popup open and does not touch the optional inputs.
                a.loadPaymentTypes();
            } else if (a.payButton.getText().toString().equals("Retry")) {
                if (a.popupWindow != null && a.popupWindow.isShowing()) {
                    a.popupWindow.dismiss();
                }
            } else if (a.payButton.getText().toString().equals("OK")) {
                a.accountInput.requestFocus();
                a.accountInput.setText("");
                a.amountInput.setText("");
                a.accountInput2.setText("");
                a.accountInput2.requestFocus();
                AppUtils2.JsonUtils.pendingTitle = "";
                AppUtils2.JsonUtils.pendingUrl = "";
                a.optional1Input.setText("");
                // optional2Input is cleared only when it has text; the other optional inputs are
                // cleared unconditionally.
                if (!a.optional2Input.getText().toString().equals("")) {
                    a.optional2Input.setText("");
                }
                a.optional3Input.setText("");
                a.optional4Input.setText("");
                a.optional5Input.setText("");
                a.optional6Input.setText("");
                a.optional7Input.setText("");
                a.optional8Input.setText("");
                a.optional9Input.setText("");
                a.offerTextView.setVisibility(View.GONE);
                a.autoOfferPlansText.setVisibility(View.GONE);
                a.autoProviderLayout.setVisibility(View.GONE);
                // Transactions are refetched before the popup is closed.
                a.fetchTransactions();
                if (a.popupWindow != null && a.popupWindow.isShowing()) {
                    a.popupWindow.dismiss();
                }
            } else if (a.popupWindow != null && a.popupWindow.isShowing()) {
                a.popupWindow.dismiss();
            }
        } catch (Exception e) {
            // A null view or popup throws into this handler and is only logged, and the remaining
            // steps of that branch are skipped.
            e.printStackTrace();
        }
    }
}
