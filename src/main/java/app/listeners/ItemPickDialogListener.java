/*
 * Handles a choice in CollectionUpdateSeperateActivity's account dialog. It stores the chosen
 * account, works out its bank type and fills the type and bank fields. It then shows the amount
 * and remarks layouts and hides the account layout.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionUpdateSeperateActivity;

public final class ItemPickDialogListener implements DialogInterface.OnClickListener {
    private final CollectionUpdateSeperateActivity activity;
    private final ArrayAdapter adapter;

    public ItemPickDialogListener(CollectionUpdateSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		activity.amountStockLayout.setVisibility(View.VISIBLE);
//handle newly selected item
        activity.selectedAccount = (String) adapter.getItem(which);

        // CASH is treated as its own bank. For any other row, which indexes bankAccounts directly,
        // so that list must line up row for row with the adapter.
        if (activity.selectedAccount.equals("CASH")) {
            activity.selectedBank = "CASH";
        } else {
            activity.selectedBank = activity.bankAccounts.get(which).get("type");

        }


        activity.typeField.setText(activity.selectedType);
        activity.amountField.requestFocus();
        activity.remarksStockLayout.setVisibility(View.VISIBLE);

        activity.accountLayout.setVisibility(View.GONE);

        activity.bankField.setText(activity.selectedAccount);
    }
}
