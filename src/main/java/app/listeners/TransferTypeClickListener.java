/*
 * Offers the stock-transfer history screen a choice between TRANSFER and REVERSAL. Each click
 * replaces the activity's selectedItems with a new two-item list and copies it into a simple list
 * adapter. The list is shown in a dialog whose picks go to StockTransferDialogClickListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.StockTransferHistoryActivity;

import java.util.ArrayList;

public final class TransferTypeClickListener implements View.OnClickListener {
    public final StockTransferHistoryActivity activity;

    public TransferTypeClickListener(StockTransferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> list = new ArrayList<>();
        StockTransferHistoryActivity activity = this.activity;
        // The list is stored on the activity before filling, and its order sets dialog positions:
        // TRANSFER at 0 and REVERSAL at 1.
        activity.selectedItems = list;
        list.add("TRANSFER");
        activity.selectedItems.add("REVERSAL");
        ArrayList<String> arrayList = activity.selectedItems;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new StockTransferDialogClickListener(activity, arrayAdapter));
        builder.show();
    }
}
