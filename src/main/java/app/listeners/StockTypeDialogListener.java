/*
 * Stores the status picked from a dialog list as the stock-transfer history screen's pendingAction
 * and, for the order type, shows it in the status field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.StockTransferHistoryActivity;

public final class StockTypeDialogListener implements DialogInterface.OnClickListener {
    public final StockTransferHistoryActivity activity;
    public final ArrayAdapter adapter;
    public final String type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String strName = (String) adapter.getItem(which);
        StockTransferHistoryActivity stockTransferHistoryActivity = activity;
        stockTransferHistoryActivity.pendingAction = strName;
        // The constructor fixes type to the literal "order", so with this constructor the label is
        // always updated.
        if (type == "order") {
            stockTransferHistoryActivity.selectStatusField.setText(stockTransferHistoryActivity.pendingAction);
        }
    }

    public StockTypeDialogListener(StockTransferHistoryActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.type = "order";
    }
}
