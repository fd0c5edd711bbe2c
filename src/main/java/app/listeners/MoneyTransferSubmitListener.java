/*
 * Validates the money transfer amount dialog before sending. It first turns the remaining-limit
 * text txttotalamount into an int. When the BC spinner is shown, it also requires a BC choice. In
 * both cases amount and confirm amount must be filled, equal and within the limit; only then is
 * the dialog dismissed and submitTransfer called. Field errors go to the text input layouts, while
 * limit and BC problems go through errorMessage and showErrorMessage.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;
import com.ixdenia.R;

public final class MoneyTransferSubmitListener implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public MoneyTransferSubmitListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoneytransferActivity activity = this.activity;
        try {
            // A limit with a decimal point is parsed as a double and truncated, so "1500.75"
            // becomes 1500 and an amount of 1501 is refused.
            if (activity.txttotalamount.indexOf(".") != -1) {
                activity.remainingLimit = (int) Double.parseDouble(activity.txttotalamount);
            } else {
                activity.remainingLimit = Integer.parseInt(activity.txttotalamount);
            }
            // Visibility 0 is View.VISIBLE; a hidden spinner skips the BC check, but the amount
            // checks that follow are the same.
            if (activity.spinner.getVisibility() == 0) {
                if (activity.spinner.getSelectedItem().toString().equals("Select BC")) {
                    activity.errorMessage = "Please Select BC";
                    activity.showErrorMessage();
                    return;
                }
                // Checks run in order and stop at the first failure, so an empty amount is
                // reported even when the confirm amount is also empty.
                if (activity.amount.getText().toString().length() == 0) {
                    activity.amountLayout.setError("*" + activity.getResources().getString(R.string.invalid_amount));
                    return;
                } else if (activity.confirmAmount.getText().toString().length() == 0) {
                    activity.confirmAmountLayout.setError("*Invalid confirm amount");
                    return;
                } else if (activity.confirmAmount.getText().toString().equals(activity.amount.getText().toString())) {
                    // The limit is inclusive: an amount equal to remainingLimit passes. An amount
                    // that doesn't parse as an int ends in the catch block, which shows an invalid
                    // amount message.
                    if (Integer.parseInt(activity.confirmAmount.getText().toString()) <= activity.remainingLimit) {
                        activity.dialog.dismiss();
                        activity.submitTransfer();
                        return;
                    }
                    activity.errorMessage = "Insufficient Customer Remaining Limit";
                    activity.showErrorMessage();
                    return;
                } else {
                    // The two amounts are compared as text, so "100" and "0100" count as
                    // different.
                    activity.confirmAmountLayout.setError("*Confirm amount is not equal to amount.");
                }
            } else {
                if (activity.amount.getText().toString().length() == 0) {
                    activity.amountLayout.setError("*" + activity.getResources().getString(R.string.invalid_amount));
                    return;
                } else if (activity.confirmAmount.getText().toString().length() == 0) {
                    activity.confirmAmountLayout.setError("*Invalid confirm amount");
                    return;
                } else if (activity.confirmAmount.getText().toString().equals(activity.amount.getText().toString())) {
                    if (Integer.parseInt(activity.confirmAmount.getText().toString()) <= activity.remainingLimit) {
                        activity.dialog.dismiss();
                        activity.submitTransfer();
                        return;
                    }
                    activity.errorMessage = "Insufficient Customer Remaining Limit";
                    activity.showErrorMessage();
                } else {
                    activity.confirmAmountLayout.setError("*Confirm amount is not equal to amount.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a limit text that is not a number, ends here with the
            // invalid amount message.
            activity.errorMessage = activity.getResources().getString(R.string.invalid_amount);
            activity.showErrorMessage();
        }
    }
}
