/*
 * Records the payment option picked for the customer screen. The item text goes to extraValue and
 * advanceTypeText. The paymentoption preference is CREDIT when the text equals Advance Payment
 * exactly, and DEBIT for anything else, including a differently cased spelling.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class PaymentOptionDialogListener implements DialogInterface.OnClickListener {
    public PaymentOptionDialogListener(AddCustomerFragment fragment, ArrayAdapter adapter) {
        this.owner = fragment;
        this.adapter = adapter;
    }

    public final AddCustomerFragment owner;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        owner.extraValue = (String) this.adapter.getItem(i);
        if (owner.extraValue.equals("Advance Payment")) {
            owner.preferences.putText("paymentoption", "CREDIT");
        } else {
            owner.preferences.putText("paymentoption", "DEBIT");
        }

        owner.advanceTypeText.setText(owner.extraValue);
    }
}
