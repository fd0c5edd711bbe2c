/*
 * Click handler that shows a picker of three transfer statuses, SUCCESS, REFUND and REVERSAL, in a
 * plain list dialog. StockTypeDialogListener handles the choice and receives the same activity and
 * adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.StockTransferHistoryActivity;

import java.util.ArrayList;

public final class TransferStatusPickerListener implements View.OnClickListener {

    public final StockTransferHistoryActivity activity;

    public TransferStatusPickerListener(StockTransferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> items = new ArrayList();
        // A new list replaces selectedItems on each click, so the statuses are not added again on
        // later clicks.
        this.activity.selectedItems = items;
        items.add("SUCCESS");
        this.activity.selectedItems.add("REFUND");
        this.activity.selectedItems.add("REVERSAL");
        items = this.activity.selectedItems;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        ArrayAdapter<String> adapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);

        for (int i = 0; i < items.size(); ++i) {
            adapter.add(items.get(i));
        }

        builder.setAdapter(adapter, new StockTypeDialogListener(this.activity, adapter));
        builder.show();
    }
}
