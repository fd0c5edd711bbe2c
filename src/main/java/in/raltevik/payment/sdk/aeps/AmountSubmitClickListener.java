/*
 * Handles submit on the amount screen. It checks the typed amount, stores it on the payment
 * activity multiplied by 100, records the global amount and then starts the fingerprint scanner.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

import logging.AppLogger;

/** Reads the entered amount (converted to paise) and starts the fingerprint scan. */
public final class AmountSubmitClickListener implements View.OnClickListener {
    public final AepsDetectFragment fragment;
    public final View view;

    public AmountSubmitClickListener(AepsDetectFragment aepsDetectFragment, View view) {
        this.fragment = aepsDetectFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideKeyboard(this.view);
        // The amount is valid when it is non-empty and parses to a positive number. Text that does
        // not parse gives NaN, which fails the comparison, so it gets the greater-than-zero toast
        // rather than the empty-field one.
        boolean isAmountValid = !this.fragment.editTextAmount.getText().toString().equalsIgnoreCase("") && parseAmount(this.fragment.editTextAmount.getText().toString()) * 100.0d > 0.0d;
        if (!isAmountValid) {
            if (this.fragment.editTextAmount.getText().toString().equalsIgnoreCase("")) {
                this.fragment.printLogToast("Please Enter Valid Amount");
            } else {
                this.fragment.printLogToast("Amount Should Be Greater Than Zero");
            }
        }
        if (isAmountValid) {
            // This parse cannot throw because invalid text never reaches it. For example, "12.50"
            // becomes 1250.0, and the global amount is set from the activity value divided by 100,
            // back to 12.5.
            double amount = Double.parseDouble(this.fragment.editTextAmount.getText().toString()) * 100.0d;
            AppLogger.log("TransAmount : %s", amount);
            this.fragment.commonPaymentActivity.setTransactionamount(amount);
            TransactionAmountParameters.getInstance().setTransactionGlobalAmount(this.fragment.commonPaymentActivity.getTrasactionamount() / 100.0d);
            this.fragment.commonPaymentActivity.startFingerPrintScanner();
        }
    }

    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
