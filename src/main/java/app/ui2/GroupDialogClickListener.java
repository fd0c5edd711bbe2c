/*
 * Applies a group picked in a dialog to a DashboardFragment. The label becomes pickedValue and two
 * related inputs are cleared. The 'value' of the row at the same position in the stored 'listnew'
 * list is saved under 'ca_group_idtogroup'.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {
    public final DashboardFragment activity;
    public final ArrayAdapter adapter;

    public GroupDialogClickListener(DashboardFragment activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int spinnerPosition) {
        DashboardFragment host = this.activity;


        String value = (String) adapter.getItem(spinnerPosition);


        host.pickedValue=value;

        host.nameOfAccountToInput.setText("");
        host.searchAccountToInput.setText("");
        HashMap mMap = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(host.appStorage, "listnew", spinnerPosition);
        String idfrom = (String) mMap.get("value");

        host.sessionStore.putText("ca_group_idtogroup",idfrom);
        // Runs after the id is saved and before cashBankValueTo is updated; the label shown there
        // is the pickedValue set above.
        host.loadSubNamesFiltered();
        host.cashBankValueTo.setText(host.pickedValue);

    }
}
