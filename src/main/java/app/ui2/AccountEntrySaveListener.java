/*
 * Checks the account entry form when its save control is clicked. Once every field the chosen
 * group needs is filled, it copies the form values into the fragment's session store and calls the
 * fragment's validateLedger. The type, group and name checks run first. The value stored under
 * ca_group_id then picks one of four branches: ACCOUNT, PURCHASE, PRODUCT, or INWARD and EXPENSE
 * together, each with its own required fields. The first failed check shows a short toast, and
 * nothing is stored except the cleared ca_amount.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import helpers.PrefsHelper;

/**
 * Holds the date, remarks, stock and amount views passed in by its creator; every other input, the
 * value date and the session store are read from the fragment at click time.
 */
public final class AccountEntrySaveListener implements View.OnClickListener {
    /**
     * Supplies the remaining inputs, the chosen value date, the session store and the
     * validateLedger step run after a successful save.
     */
    public final AccountEntryFragment fragment;
    public final TextView dateText;
    public final EditText remarksInput;
    public final EditText stockInput;
    public final EditText amountInput;

    public AccountEntrySaveListener(AccountEntryFragment fragment, TextView dateText, EditText remarksInput, EditText stockInput, EditText amountInput) {
        this.fragment = fragment;
        this.dateText = dateText;
        this.remarksInput = remarksInput;
        this.stockInput = stockInput;
        this.amountInput = amountInput;
    }

    @Override
    public final void onClick(View view) {
        // Set by whichever check fails first. Every path that reaches the show call at the end has
        // assigned it, while the success paths and the unknown-group path return before it.
        Toast toast;
        AccountEntryFragment fragment = this.fragment;
        // Cleared before any check, so an amount saved by an earlier click never survives this
        // one; only a PRODUCT save with a positive balance writes it again.
        fragment.sessionStore.putText("ca_amount", "");
        // The common checks run in this order, so with several fields missing the user is told
        // about the type first, then the group, then the name.
        if (androidx.recyclerview.widget.FormSteps.hasText(fragment.typeText, "Select Type")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Type", Toast.LENGTH_SHORT);
        } else if (fragment.searchAccountInput.getText().toString().equals("")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Group", Toast.LENGTH_SHORT);
        } else if (fragment.nameOfAccountInput.getText().toString().equals("")) {
            toast = Toast.makeText(fragment.getActivity(), "Select or Enter Name", Toast.LENGTH_SHORT);
        } else if (PrefsHelper.matches(fragment.sessionStore, "ca_group_id", "ACCOUNT")) {
            if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.accountNumberInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Account Number", Toast.LENGTH_SHORT);
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.balanceInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Opening Balance", Toast.LENGTH_SHORT);
            } else {
                // Transaction date and remarks are only required for a positive balance
                int balance = android.support.v4.media.ServiceCallSteps.parseIntField(fragment.balanceInput);
                // Example: a balance of 500 requires a chosen date and remarks; a balance of 0 or
                // a negative one skips both checks, and the else block below blanks the stored
                // date and remarks.
                if (balance > 0 && androidx.recyclerview.widget.FormSteps.hasText(dateText, "Select Transaction Date")) {
                    toast = Toast.makeText(fragment.getActivity(), "Select Transaction Date ", Toast.LENGTH_SHORT);
                } else if (balance > 0 && androidx.fragment.app.ViewSteps.fieldTextEquals(remarksInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Remarks ", Toast.LENGTH_SHORT);
                } else {
                    if (balance > 0) {
                        // valueDate is the year-first text built by the date picker listener; it
                        // is stored instead of the displayed dateText content.
                        fragment.sessionStore.putText("ca_value_date", fragment.valueDate);
                        androidx.recyclerview.widget.RowSteps.storeText(remarksInput, fragment.sessionStore, "ca_remarks");
                    } else {
                        // Blanking these keys keeps a date or remarks saved by an earlier
                        // positive-balance entry from going out with this one.
                        fragment.sessionStore.putText("ca_value_date", "");
                        fragment.sessionStore.putText("ca_remarks", "");
                    }
                    // The remaining keys are written whatever the sign of the balance.
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.balanceInput, fragment.sessionStore, "ca_op_bal");
                    fragment.sessionStore.putText("purchasetype", fragment.searchAccountInput.getText().toString());
                    fragment.sessionStore.putText("ca_purchasename", fragment.nameOfAccountInput.getText().toString());
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.accountNumberInput, fragment.sessionStore, "ca_purchaseaccnum");
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.detailsInput, fragment.sessionStore, "ca_details");
                    fragment.sessionStore.putText("ca_hsncode", "");
                    fragment.sessionStore.putText("ca_gstslab", "");
                    // Called only after every key for this branch is written; the return then
                    // skips the toast at the end.
                    fragment.validateLedger();
                    return;
                }
            }
        } else if (PrefsHelper.matches(fragment.sessionStore, "ca_group_id", "PURCHASE")) {
            if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.accountNumberInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Account Number", Toast.LENGTH_SHORT);
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.balanceInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
            } else {
                // The sign of the parsed balance decides both the date and remarks checks and
                // which of the two storing blocks runs below.
                int balance = android.support.v4.media.ServiceCallSteps.parseIntField(fragment.balanceInput);
                if (balance > 0 && androidx.recyclerview.widget.FormSteps.hasText(dateText, "Select Transaction Date")) {
                    toast = Toast.makeText(fragment.getActivity(), "Select Transaction Date ", Toast.LENGTH_SHORT);
                } else if (balance > 0 && androidx.fragment.app.ViewSteps.fieldTextEquals(remarksInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Remarks ", Toast.LENGTH_SHORT);
                } else {
                    if (balance > 0) {
                        fragment.sessionStore.putText("ca_value_date", fragment.valueDate);
                        androidx.recyclerview.widget.RowSteps.storeText(remarksInput, fragment.sessionStore, "ca_remarks");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.balanceInput, fragment.sessionStore, "ca_op_bal");
                        fragment.sessionStore.putText("purchasetype", fragment.searchAccountInput.getText().toString());
                        fragment.sessionStore.putText("ca_purchasename", fragment.nameOfAccountInput.getText().toString());
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.accountNumberInput, fragment.sessionStore, "ca_purchaseaccnum");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.detailsInput, fragment.sessionStore, "ca_details");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.hsnInput, fragment.sessionStore, "ca_hsncode");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.gstSlabInput, fragment.sessionStore, "ca_gstslab");
                    } else {
                        fragment.sessionStore.putText("ca_value_date", "");
                        fragment.sessionStore.putText("ca_remarks", "");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.balanceInput, fragment.sessionStore, "ca_op_bal");
                        fragment.sessionStore.putText("purchasetype", fragment.searchAccountInput.getText().toString());
                        fragment.sessionStore.putText("ca_purchasename", fragment.nameOfAccountInput.getText().toString());
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.accountNumberInput, fragment.sessionStore, "ca_purchaseaccnum");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.detailsInput, fragment.sessionStore, "ca_details");
                        fragment.sessionStore.putText("ca_hsncode", "");
                        fragment.sessionStore.putText("ca_gstslab", "");
                    }
                    fragment.validateLedger();
                    return;
                }
            }
        } else if (PrefsHelper.matches(fragment.sessionStore, "ca_group_id", "PRODUCT")) {
            if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.accountNumberInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Account Number", Toast.LENGTH_SHORT);
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.balanceInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
            } else {
                int balance = android.support.v4.media.ServiceCallSteps.parseIntField(fragment.balanceInput);
                if (balance > 0 && androidx.fragment.app.ViewSteps.fieldTextEquals(stockInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Stock ", Toast.LENGTH_SHORT);
                } else if (balance > 0 && androidx.recyclerview.widget.FormSteps.hasText(dateText, "Select Transaction Date")) {
                    toast = Toast.makeText(fragment.getActivity(), "Select Transaction Date ", Toast.LENGTH_SHORT);
                } else if (balance > 0 && androidx.fragment.app.ViewSteps.fieldTextEquals(remarksInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Remarks", Toast.LENGTH_SHORT);
                } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.gstSlabInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter GST SLAB Value", Toast.LENGTH_SHORT);
                } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.hsnInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter HSN Value", Toast.LENGTH_SHORT);
                } else {
                    if (balance > 0) {
                        fragment.sessionStore.putText("ca_value_date", fragment.valueDate);
                        androidx.recyclerview.widget.RowSteps.storeText(remarksInput, fragment.sessionStore, "ca_remarks");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.balanceInput, fragment.sessionStore, "ca_op_bal");
                        androidx.recyclerview.widget.RowSteps.storeText(stockInput, fragment.sessionStore, "ca_stock");
                        // This is the only place ca_amount is set from an input, using the
                        // amountInput view this listener was built with.
                        androidx.recyclerview.widget.RowSteps.storeText(amountInput, fragment.sessionStore, "ca_amount");
                    } else {
                        fragment.sessionStore.putText("ca_value_date", "");
                        fragment.sessionStore.putText("ca_remarks", "");
                        androidx.recyclerview.widget.RowSteps.storeText(fragment.balanceInput, fragment.sessionStore, "ca_op_bal");
                        // Stock and amount are blanked for a zero or negative balance, in the same
                        // way as the date and remarks.
                        fragment.sessionStore.putText("ca_stock", "");
                        fragment.sessionStore.putText("ca_amount", "");
                    }
                    fragment.sessionStore.putText("purchasetype", fragment.searchAccountInput.getText().toString());
                    fragment.sessionStore.putText("ca_purchasename", fragment.nameOfAccountInput.getText().toString());
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.accountNumberInput, fragment.sessionStore, "ca_purchaseaccnum");
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.detailsInput, fragment.sessionStore, "ca_details");
                    // The HSN text is put here directly from the input rather than through
                    // storeText; both inputs were checked for non-empty text above.
                    fragment.sessionStore.putText("ca_hsncode", fragment.hsnInput.getText().toString());
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.gstSlabInput, fragment.sessionStore, "ca_gstslab");
                    fragment.validateLedger();
                    return;
                }
            }
        } else if (PrefsHelper.matches(fragment.sessionStore, "ca_group_id", "INWARD")
                || PrefsHelper.matches(fragment.sessionStore, "ca_group_id", "EXPENSE")) {
            if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.accountNumberInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Account Number", Toast.LENGTH_SHORT);
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.balanceInput, "")) {
                toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
            } else {
                int balance = android.support.v4.media.ServiceCallSteps.parseIntField(fragment.balanceInput);
                if (balance > 0 && androidx.recyclerview.widget.FormSteps.hasText(dateText, "Select Transaction Date")) {
                    toast = Toast.makeText(fragment.getActivity(), "Select Transaction Date ", Toast.LENGTH_SHORT);
                } else if (balance > 0 && androidx.fragment.app.ViewSteps.fieldTextEquals(remarksInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Remarks ", Toast.LENGTH_SHORT);
                } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.detailsInput, "")) {
                    toast = Toast.makeText(fragment.getActivity(), "Enter Details ", Toast.LENGTH_SHORT);
                } else {
                    if (balance > 0) {
                        fragment.sessionStore.putText("ca_value_date", fragment.valueDate);
                        androidx.recyclerview.widget.RowSteps.storeText(remarksInput, fragment.sessionStore, "ca_remarks");
                    } else {
                        fragment.sessionStore.putText("ca_value_date", "");
                        fragment.sessionStore.putText("ca_remarks", "");
                    }
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.balanceInput, fragment.sessionStore, "ca_op_bal");
                    fragment.sessionStore.putText("purchasetype", fragment.searchAccountInput.getText().toString());
                    fragment.sessionStore.putText("ca_purchasename", fragment.nameOfAccountInput.getText().toString());
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.accountNumberInput, fragment.sessionStore, "ca_purchaseaccnum");
                    androidx.recyclerview.widget.RowSteps.storeText(fragment.detailsInput, fragment.sessionStore, "ca_details");
                    fragment.sessionStore.putText("ca_hsncode", "");
                    fragment.sessionStore.putText("ca_gstslab", "");
                    fragment.validateLedger();
                    return;
                }
            }
        } else {
            // A group id matching none of the listed values ends the click with no message and
            // nothing saved beyond the cleared ca_amount.
            return;
        }
        // Reached only from a failed check; shows the message chosen for the first missing field.
        toast.show();
    }
}
