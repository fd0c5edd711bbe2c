/*
 * Resets the ledger and account fields of AccSeperateActiivty and shows an account list with a
 * single fixed entry.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;

public final class ResetFieldsClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public ResetFieldsClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.customerNames = new ArrayList<>();
        activity.ledgerField.setText("");
        activity.accountField.setText("");
        // The new list always has exactly one entry, "Bank/Cash Account".
        activity.customerNames.add("Bank/Cash Account");
        activity.showAccounts(activity.customerNames);
    }
}
