/*
 * Handles a pick in the sub-group dialog of AccountSelectFragment. The row at the dialog position
 * in stored listnewsubgrup1 gives the name shown in subGroupLabel and the value saved under
 * purchasetype1 and ca_pay_id. No refresh follows, unlike the first-group pick.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class PaymentSelectListener implements DialogInterface.OnClickListener {
    public final AccountSelectFragment fragment;
    
    public PaymentSelectListener(AccountSelectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.selectedName = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listnewsubgrup1", which)).get("name");
        fragment.prefStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listnewsubgrup1", which)).get("value"));
        fragment.subGroupLabel.setText(fragment.selectedName);
        fragment.prefStore.putText("ca_pay_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listnewsubgrup1", which)).get("value"));
    }
}
