/*
 * Handles a pick from the account list dialog: stores the chosen item as the host's selected
 * account, sets the group mode preference to ACCOUNT, shows the name and refreshes the host.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class AccountItemClickListener2 implements DialogInterface.OnClickListener {

    public final AccountSelectFragment host;
    public final ArrayAdapter adapter;

    public AccountItemClickListener2(AccountSelectFragment host, ArrayAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccountSelectFragment acc = this.host;
        // Position i comes from the dialog built on this same adapter, so it indexes the list the
        // user saw.
        acc.selectedAccount = (String)adapter.getItem(i);
        acc.prefsStore.putText("ca_group_idtogroup", "ACCOUNT");
        acc.accountText.setText(acc.selectedAccount);
        acc.refresh();
    }
}
