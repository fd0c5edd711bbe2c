/*
 * Applies a payment sub-group picked in a dialog to AccSeperateActiivty using row which of the
 * stored "listnewsubgrup1" list. The row's "name" becomes selectedName and the account text. Its
 * "value" is saved under both "purchasetype1" and "ca_pay_id". SaveTransactionClickListener later
 * passes the "ca_pay_id" key to FormSteps.putPref when it builds its request.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

public final class PaymentGroupSelectListener implements DialogInterface.OnClickListener {

    public final AccSeperateActiivty activity;

    public PaymentGroupSelectListener(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog position indexes the stored list directly, so the dialog must show the rows
        // in their stored order.
        this.activity.selectedName = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listnewsubgrup1", which)).get("name");
        this.activity.prefs.putString("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listnewsubgrup1", which)).get("value"));
        this.activity.accountText.setText(this.activity.selectedName);
        this.activity.prefs.putString("ca_pay_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listnewsubgrup1", which)).get("value"));
    }
}
