/*
 * Applies a role chosen in a dialog. The "roleselection" row at the tapped index supplies the name
 * kept in extraValue and shown in roleText, and its value is saved as "custype". The index follows
 * the order in which RoleResponseCallback saved the rows.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class RoleSelectionClickListener2 implements DialogInterface.OnClickListener {

    public final AddCustomerFragment fragment;

    public RoleSelectionClickListener2(AddCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.extraValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.prefs, "roleselection", which)).get("name");
        fragment.preferences.putText("custype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.prefs, "roleselection", which)).get("value"));
        fragment.roleText.setText(fragment.extraValue);
    }
}
