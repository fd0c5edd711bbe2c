/*
 * Drives the service-provider screen's pay button, whose caption decides what a tap does. "Top Up"
 * clears the account and amount inputs and reloads payment types. "Retry" only closes an open
 * popup, and "OK" clears every input, reloads transactions and closes the popup. Any other caption
 * starts a payment. Each tap first records the auto-message choice, draws a new transaction id
 * into accountNo and disables the button.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import utils.JsonUtils;

public final class TopUpButtonListener implements android.view.View.OnClickListener {
    public final ServiceProviderActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            ServiceProviderActivity serviceProviderActivity = activity;
            if (serviceProviderActivity.creditCheckBox.isChecked()) {
                // autoMessage becomes "true" only when the box is checked; an unchecked box leaves
                // any earlier value in place.
                serviceProviderActivity.autoMessage = "true";
            }
            serviceProviderActivity.accountNo = String.valueOf(serviceProviderActivity.generateTransactionId());
            // The button is disabled before the caption is checked, so every branch leaves it
            // disabled; this method never enables it again.
            serviceProviderActivity.payButton.setEnabled(false);

            if (serviceProviderActivity.payButton.getText().toString().equals("Top Up")) {
                // Focus goes to accountInput, then to accountInput2 after the first field is
                // cleared, so it ends on accountInput2.
                serviceProviderActivity.accountInput.requestFocus();
                serviceProviderActivity.accountInput.setText("");
                serviceProviderActivity.accountInput2.requestFocus();
                serviceProviderActivity.amountInput.setText("");
                // The shared pending title and URL in JsonUtils are emptied along with the fields.
                JsonUtils.pendingTitle = "";
                JsonUtils.pendingUrl = "";
                serviceProviderActivity.accountInput2.setText("");
                serviceProviderActivity.offerTextView.setVisibility(View.GONE);
                serviceProviderActivity.autoOfferPlansText.setVisibility(View.GONE);
                serviceProviderActivity.autoProviderLayout.setVisibility(View.GONE);
                serviceProviderActivity.partPaymentLayout.setVisibility(View.GONE);
                serviceProviderActivity.loadPaymentTypes();
                return;
            }

            if (serviceProviderActivity.payButton.getText().toString().equals("Retry")) {
                // Without a showing popup the tap does nothing more.
                if (serviceProviderActivity.popupWindow == null || !serviceProviderActivity.popupWindow.isShowing()) return;
                serviceProviderActivity.popupWindow.dismiss();
                return;
            }

            if (serviceProviderActivity.payButton.getText().toString().equals("OK")) {
                serviceProviderActivity.accountInput.requestFocus();
                serviceProviderActivity.accountInput.setText("");
                serviceProviderActivity.amountInput.setText("");
                serviceProviderActivity.accountInput2.setText("");
                serviceProviderActivity.accountInput2.requestFocus();
                JsonUtils.pendingTitle = "";
                JsonUtils.pendingUrl = "";
                serviceProviderActivity.optional1Input.setText("");
                // optional2Input is cleared only when it holds text; the other optional fields are
                // cleared every time.
                if (!serviceProviderActivity.optional2Input.getText().toString().equals("")) {
                    serviceProviderActivity.optional2Input.setText("");
                }
                serviceProviderActivity.optional3Input.setText("");
                serviceProviderActivity.optional4Input.setText("");
                serviceProviderActivity.optional5Input.setText("");
                serviceProviderActivity.optional6Input.setText("");
                serviceProviderActivity.optional7Input.setText("");
                serviceProviderActivity.optional8Input.setText("");
                serviceProviderActivity.optional9Input.setText("");
                serviceProviderActivity.offerTextView.setVisibility(View.GONE);
                serviceProviderActivity.autoOfferPlansText.setVisibility(View.GONE);
                serviceProviderActivity.autoProviderLayout.setVisibility(View.GONE);
                serviceProviderActivity.partPaymentLayout.setVisibility(View.GONE);
                // Transactions are reloaded before the popup is dismissed; a missing or hidden
                // popup skips only the dismiss.
                serviceProviderActivity.fetchTransactions();
                if (serviceProviderActivity.popupWindow == null || !serviceProviderActivity.popupWindow.isShowing()) return;
                serviceProviderActivity.popupWindow.dismiss();
                return;
            }

            try {
                // Any other caption is treated as a payment request, and the static operationMode
                // is reset first.
                ServiceProviderActivity.operationMode = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The start time is stored as 24-hour hours, minutes and seconds, for example
            // 14:05:09, under the starttime preference, before processPayment runs.
            serviceProviderActivity.dateFormat = new SimpleDateFormat("HH:mm:ss");
            serviceProviderActivity.prefs.putText("starttime", serviceProviderActivity.dateFormat.format(new Date()));
            serviceProviderActivity.processPayment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TopUpButtonListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }
}
