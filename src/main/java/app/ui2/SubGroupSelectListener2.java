/*
 * Handles a pick among the stored listnewsubgrup1 rows on the dashboard. The row's name fills the
 * product account input, and its value is saved under purchasetype1 and ca_pay_id.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class SubGroupSelectListener2 implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;
    
    public SubGroupSelectListener2(DashboardFragment fragment) { this.fragment = fragment; }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", which)).get("name");
        fragment.sessionStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", which)).get("value"));
        // Filling this input is what lets PurchaseValidateClickListener pass its product account
        // check.
        fragment.nameOfAccountToInput.setText(fragment.pickedValue);
        fragment.sessionStore.putText("ca_pay_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", which)).get("value"));
    }

}
