/*
 * Handles a pick in the bank chooser dialog on the stock transfer screen. It records and displays
 * the chosen label, then stores the bank's id and account number in preferences, or blanks both
 * when CASH is picked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.Stocktransfer;

public final class BankSelectListener2 implements DialogInterface.OnClickListener {
    public final Stocktransfer activity;
    public final ArrayAdapter adapter;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.selectedBank = (String) this.adapter.getItem(i);
        Stocktransfer stocktransfer = this.activity;
        stocktransfer.selectedBankView.setText(stocktransfer.selectedBank);
        // Focus moves to the amount field and then to remarks, so the remarks field ends up
        // focused.
        this.activity.amountInput.requestFocus();
        this.activity.remarksInput.requestFocus();
        // CASH has no bank row, so its id and account number are stored as empty strings. This
        // keeps an earlier bank pick from leaving its values behind.
        if (this.activity.selectedBank.equals("CASH")) {
            this.activity.selectedBankName = "CASH";
            this.activity.prefs.putText("disbankid", "");
            this.activity.prefs.putText("disbankac_number", "");
            return;
        }
        Stocktransfer stocktransfer2 = this.activity;
        // The dialog index i is used directly into bankList. For non-CASH picks, the adapter's
        // items and bankList must therefore be in the same order.
        stocktransfer2.selectedBankName = stocktransfer2.bankList.get(i).get("name");
        this.activity.prefs.putText("disbankid", this.activity.bankList.get(i).get("id"));
        this.activity.prefs.putText("disbankac_number", this.activity.bankList.get(i).get("ac_number"));
    }

    public BankSelectListener2(Stocktransfer stocktransfer, ArrayAdapter arrayAdapter) {
        this.activity = stocktransfer;
        this.adapter = arrayAdapter;
    }
}
