/*
 * Shows a chooser of transaction types for the recharge history screen. Each click rebuilds the
 * activity's option list, fills an adapter from it and opens a list dialog whose selection is
 * handled by RechargeHistoryItemListener with that same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.RechargeHistory;

import java.util.ArrayList;

public final class CollectionTypeClickListener implements View.OnClickListener {
    public final RechargeHistory history;

    @Override
    public final void onClick(View view) {
        // A fresh list is assigned on every click, so repeated clicks do not append the six types
        // again.
        this.history.filterOptions = new ArrayList<>();
        this.history.filterOptions.add("COLLECTION");
        this.history.filterOptions.add("DTH");
        this.history.filterOptions.add("LANDLINE");
        this.history.filterOptions.add("PREPAID");
        this.history.filterOptions.add("REMITTANCE");
        this.history.filterOptions.add("WALLET");
        ArrayList<String> options = this.history.filterOptions;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.history);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.history, android.R.layout.simple_list_item_1);
        for (int i = 0; i < options.size(); i++) {
            adapter.add(options.get(i));
        }
        // The adapter passed here is the one backing the dialog, so positions reported to the
        // listener index into it in the order added above.
        builder.setAdapter(adapter, new RechargeHistoryItemListener(this.history, adapter));
        builder.show();
    }

    public CollectionTypeClickListener(RechargeHistory rechargeHistory) {
        this.history = rechargeHistory;
    }
}
