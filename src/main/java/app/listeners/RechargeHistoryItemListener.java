package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.RechargeHistory;

/**
 * DialogInterface.OnClickListener for recharge history spinner.
 * Updates statusText and shows it in the field.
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
        // The tapped item becomes statusText and is then shown in editServiceType, so the field
        // and statusText match after each pick.
        String selectedItem = (String) adapter.getItem(which);
        RechargeHistory h = history;
        h.statusText = selectedItem;
        String key = orderKey;
        h.editServiceType.setText(h.statusText);
        String path = h.statusText;
    }
}
