package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.RechargeHistory;

/**
 * DialogInterface.OnClickListener for recharge history spinner.
 * Updates filterLabel and shows it in the field.
 */
public final class RechargeHistoryItemListener implements DialogInterface.OnClickListener {
    public final RechargeHistory history;
    public final ArrayAdapter adapter;
    public final String orderKey;

    public RechargeHistoryItemListener(RechargeHistory history, ArrayAdapter adapter) {
        this.history = history;
        this.adapter = adapter;
        this.orderKey = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tapped item becomes filterLabel and is then shown in serviceTypeEdit, so the field
        // and filterLabel match after each pick.
        String selectedItem = (String) adapter.getItem(which);
        RechargeHistory h = history;
        h.filterLabel = selectedItem;
        String key = orderKey;
        h.serviceTypeEdit.setText(h.filterLabel);
        String path = h.filterLabel;
    }
}
