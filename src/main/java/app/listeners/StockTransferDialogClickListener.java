/*
 * Applies a choice from a list dialog in StockTransferHistoryActivity. The item at the tapped
 * position is read from the adapter, stored as the activity's filterValue and written into
 * selectTypeField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.StockTransferHistoryActivity;

/**
 * Click listener that applies the selected order filter in StockTransferHistoryActivity.
 */
public final class StockTransferDialogClickListener implements DialogInterface.OnClickListener {

    public final StockTransferHistoryActivity activity;
    public final ArrayAdapter adapter;
    public final String type;

    public StockTransferDialogClickListener(StockTransferHistoryActivity activity,
                                            ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        // type is set to "order" here and, being final, never changes.
        this.type = "order";
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position and is used directly as the adapter index. The item
        // is cast to String.
        String selected = (String) adapter.getItem(which);
        StockTransferHistoryActivity act = activity;
        act.filterValue = selected;

        if (type == "order") {
            act.selectTypeField.setText(act.filterValue);
        }
    }
}
