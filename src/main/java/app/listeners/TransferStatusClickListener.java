/*
 * Opens a dialog listing the transfer statuses SUCCESS, REFUND and REVERSAL on the stock-transfer
 * history screen; the pick is handled by StockTransferItemSelectListener with the same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.StockTransferHistoryActivity;

import java.util.ArrayList;

public final class TransferStatusClickListener implements View.OnClickListener {
    public final StockTransferHistoryActivity activity;

    public TransferStatusClickListener(StockTransferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StockTransferHistoryActivity activityInstance = this.activity;
        // The list is rebuilt on every click, so selectedItems holds exactly these three statuses
        // when the dialog opens.
        activityInstance.selectedItems = new ArrayList<>();
        activityInstance.selectedItems.add("SUCCESS");
        activityInstance.selectedItems.add("REFUND");
        activityInstance.selectedItems.add("REVERSAL");


        ArrayList<String> list = activityInstance.selectedItems;


        AlertDialog.Builder builder = new AlertDialog.Builder(activityInstance);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityInstance, android.R.layout.simple_list_item_1);
        for (int x = 0; x < list.size(); x++) {
            adapter.add(list.get(x));
        }

        // The adapter is passed along so the select listener gets the same items the dialog shows.
        builder.setAdapter(adapter, new StockTransferItemSelectListener(activityInstance, adapter));
        builder.show();

    }
}
