/*
 * Records the payment option picked in the dashboard dialog. The chosen text goes to pickedValue
 * and selectAdvanceType. The session value paymentoption becomes CREDIT only for exactly Advance
 * Payment and DEBIT for every other item.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class PaymentOptionClickListener implements DialogInterface.OnClickListener {
    public PaymentOptionClickListener(DashboardFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public final DashboardFragment fragment;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        fragment.pickedValue = (String) this.adapter.getItem(i);
        if (fragment.pickedValue.equals("Advance Payment")) {
            fragment.sessionStore.putText("paymentoption", "CREDIT");
        } else {
            fragment.sessionStore.putText("paymentoption", "DEBIT");
        }

        fragment.selectAdvanceType.setText(fragment.pickedValue);
    }
}
