/*
 * Dialog handler for the second group list. The index picks a row of listnewsubgrup1: its name
 * becomes pickedValue and fills nameOfAccountToInput, and its value is stored under purchasetype1
 * and ca_sec_bus_id.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class SecondGroupSelectListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public SecondGroupSelectListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment fragment = this.fragment;
        fragment.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(
                fragment.appStorage,
                "listnewsubgrup1", i)).get("name");
        fragment.sessionStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(
                        fragment.appStorage, "listnewsubgrup1", i))
                        .get("value"));
        // Unlike the first-group handlers, this one fills the destination field and writes
        // ca_sec_bus_id rather than ca_pri_bus_id.
        fragment.nameOfAccountToInput.setText(fragment.pickedValue);
        fragment.sessionStore.putText("ca_sec_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(
                        fragment.appStorage, "listnewsubgrup1", i))
                .get("value"));
    }
}
