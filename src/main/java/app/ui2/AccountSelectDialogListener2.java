/*
 * Handles a choice in the account list dialog: the chosen string becomes owner.selectedItem, the
 * group key is set to ACCOUNT, the name is shown in accountNameText and the owner reloads its
 * data.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class AccountSelectDialogListener2 implements DialogInterface.OnClickListener {
    public AccountSelectDialogListener2(ActionPopupHolder fragment, ArrayAdapter adapter) {
        this.owner = fragment;
        this.adapter = adapter;
    }

    public final ActionPopupHolder owner;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        owner.selectedItem = ((String) adapter.getItem(i));

        owner.sessionStore.putText("ca_group_idtogroup", "ACCOUNT");

        owner.accountNameText.setText(this.owner.selectedItem);
        owner.reloadData();
    }
}
