/*
 * Checks the dashboard's sale form field by field when save is tapped. If a value is missing or
 * bad, a short toast names the first one; if every check passes, validateSale is called. Each
 * failing branch only assigns the toast, which is shown once at the end, while the two passing
 * branches return before that.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class SaveTransactionListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public SaveTransactionListener(DashboardFragment dashboardFragment) { this.fragment = dashboardFragment; }

    @Override
    public final void onClick(View v) {
        Toast toast;
        DashboardFragment fragment = this.fragment;
        // Checks run in order: date, customer, product, payment, then the rest. Only the first
        // failure is reported.
        if (androidx.recyclerview.widget.FormSteps.hasText(fragment.dateValue, "Select Date")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Date", Toast.LENGTH_SHORT);
        } else if (androidx.recyclerview.widget.FormSteps.hasText(fragment.cashBankValue, "Select Customer")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Customer", Toast.LENGTH_SHORT);
        } else {
            FragmentActivity activity;
            String message;
            if (fragment.nameOfAccountInput.getText().toString().equals("")) {
                activity = fragment.getActivity();
                message = "Select Product";
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.paymentInput, "")) {
                activity = fragment.getActivity();
                message = "Enter Payment";
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            } else if (android.support.v4.media.ServiceCallSteps.parseIntField(fragment.paymentInput) >= 0) {
                // A payment with text also requires a payment ledger (the To account name) before
                // stock. When the text is empty, the ledger check is skipped and the checks go
                // straight to stock.
                if (fragment.paymentInput.getText().toString().length() > 0) {
                    if (fragment.nameOfAccountToInput.getText().toString().equals("")) {
                        activity = fragment.getActivity();
                        message = "Select Payment Ledger";
                        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                    } else if (androidx.recyclerview.widget.FormSteps.hasText(fragment.stockValue, "")) {
                        toast = Toast.makeText(fragment.getActivity(), "Enter Stock", Toast.LENGTH_SHORT);
                    } else {
                        // Amount and reference id are the last two checks; only when both have
                        // text does the sale go on to validateSale.
                        if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.amountInput, "")) {
                            toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
                        } else {
                            if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.referenceInput, "")) {
                                toast = Toast.makeText(fragment.getActivity(), "Enter ReferenceID", Toast.LENGTH_SHORT);
                            } else {
                                fragment.validateSale();
                                return;
                            }
                        }
                    }
                } else if (androidx.recyclerview.widget.FormSteps.hasText(fragment.stockValue, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Stock", Toast.LENGTH_SHORT);
                } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.amountInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
                } else {
                    if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.referenceInput, "")) {
                        toast = Toast.makeText(fragment.getActivity(), "Enter ReferenceID", Toast.LENGTH_SHORT);
                    } else {
                        fragment.validateSale();
                        return;
                    }
                }
            } else {
                activity = fragment.getActivity();
                message = "Payment Should be greater than or Equal to Zero";
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            }
        }
        // Reached only from failing branches, each of which has set toast, so it is never null
        // here.
        toast.show();
    }
}
