/*
 * Handles a tap in a status list dialog. The adapter's item at the tapped position becomes the
 * static statusFilter, which every Secoundarybalance shares, and is shown in that screen's
 * statusSelect.
 */
package app.scheme;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.schemes.Secoundarybalance;

public final class BalanceItemClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final Secoundarybalance balance;

    public BalanceItemClickListener(Secoundarybalance balance, ArrayAdapter adapter) {
        this.balance = balance;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String strName = (String) this.adapter.getItem(which);
        Secoundarybalance.statusFilter = strName;
        this.balance.statusSelect.setText(strName);
    }
}
