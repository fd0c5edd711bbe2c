/*
 * Handles a tap in a bank-choice dialog by copying the chosen entry into the owning
 * CollectionUpdate screen: the label, the bank name, and the bank id and account number kept in
 * preferences.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionUpdate;

public final class BankSelectDialogListener implements DialogInterface.OnClickListener {
    public final CollectionUpdate collection;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String strName = (String) adapter.getItem(which);
        CollectionUpdate collectionUpdate = collection;
        collectionUpdate.selectedBank = strName;
        collectionUpdate.bankText.setText(collectionUpdate.selectedBank);
        collectionUpdate.focusView.requestFocus();
        // Focus goes to focusView first and then to nextFocusView, so nextFocusView ends up
        // focused.
        collectionUpdate.nextFocusView.requestFocus();
        if (collectionUpdate.selectedBank.equals("CASH")) {
            collectionUpdate.bankName = "CASH";
            collectionUpdate.prefs.putText("disbankid", "");
            collectionUpdate.prefs.putText("disbankac_number", "");
        } else {
            // which indexes both the adapter and bankList, so the two must list banks in the same
            // order; the CASH branch above never reads bankList.
            collectionUpdate.bankName = collectionUpdate.bankList.get(which).get("name");
            collectionUpdate.prefs.putText("disbankid", collectionUpdate.bankList.get(which).get("id"));
            collectionUpdate.prefs.putText("disbankac_number", collectionUpdate.bankList.get(which).get("ac_number"));
        }
    }

    public BankSelectDialogListener(CollectionUpdate collection, ArrayAdapter adapter) {
        this.collection = collection;
        this.adapter = adapter;
    }
}
