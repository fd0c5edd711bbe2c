/*
 * Validates the transaction form of AccSeperateActiivty and calls submitTransaction only when
 * every check passes. Otherwise it shows one toast naming the first missing input. The order is
 * date, then product. Payment ledger is checked only when stockField has text. Stock, amount and
 * reference follow.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class TransactionSaveClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public TransactionSaveClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The date is checked first, so with no date no other field is reported.
        if (androidx.recyclerview.widget.FormSteps.hasText(activity.dateField, "Select Date")) {
            Toast.makeText(activity, "Select Date", Toast.LENGTH_SHORT).show();
        } else if (!activity.productField.getText().toString().equals("")) {
            // A non-empty stockField also needs a payment ledger; when stockField is empty, the
            // same stock, amount and reference checks run without the ledger check.
            if (activity.stockField.getText().toString().length() > 0) {
                if (activity.ledgerField.getText().toString().equals("")) {
                    Toast.makeText(activity, "Select Payment Ledger", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!androidx.recyclerview.widget.FormSteps.hasText(activity.stockValue, "")) {
                    if (androidx.fragment.app.ViewSteps.fieldTextEquals(activity.amountField, "")) {
                        Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
                    } else if (!androidx.fragment.app.ViewSteps.fieldTextEquals(activity.referenceField, "")) {
                        activity.submitTransaction();
                        return;
                    } else {
                        Toast.makeText(activity, "Enter ReferenceID", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Enter Stock", Toast.LENGTH_SHORT).show();
                }
            } else if (!androidx.recyclerview.widget.FormSteps.hasText(activity.stockValue, "")) {
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(activity.amountField, "")) {
                    Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (!androidx.fragment.app.ViewSteps.fieldTextEquals(activity.referenceField, "")) {
                    activity.submitTransaction();
                } else {
                    Toast.makeText(activity, "Enter ReferenceID", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Enter Stock", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Select Product", Toast.LENGTH_SHORT).show();
        }
    }
}
