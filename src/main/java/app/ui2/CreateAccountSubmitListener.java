package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Save of the create-account form: keeps its fields in the store under the keys validateLedger
 * sends, then validates the ledger.
 */
public final class CreateAccountSubmitListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final TextView dateText;
    public final EditText remarksInput, stockInput, amountInput;

    public CreateAccountSubmitListener(DashboardFragment fragment, TextView dateText, EditText remarksInput, EditText stockInput, EditText amountInput) {
        this.fragment = fragment;
        this.dateText = dateText;
        this.remarksInput = remarksInput;
        this.stockInput = stockInput;
        this.amountInput = amountInput;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment f = fragment;
        f.sessionStore.putText("ca_purchasename", f.nameOfAccountInput.getText().toString());
        f.sessionStore.putText("ca_purchaseaccnum", f.amountInput.getText().toString());
        f.sessionStore.putText("ca_op_bal", f.openingBalanceInput.getText().toString());
        f.sessionStore.putText("ca_details", f.detailsInput.getText().toString());
        f.sessionStore.putText("ca_gstslab", f.gstSlabInput.getText().toString());
        f.sessionStore.putText("ca_hsncode", f.hsnInput.getText().toString());
        f.sessionStore.putText("ca_stock", stockInput.getText().toString());
        f.sessionStore.putText("ca_remarks", remarksInput.getText().toString());
        f.sessionStore.putText("ca_value_date", f.valueDate);
        f.validateLedger();
    }
}
