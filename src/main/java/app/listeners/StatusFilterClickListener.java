/*
 * Shows a status picker for the recharge history screen. Each click rebuilds the activity's filter
 * options with seven fixed statuses and fills a simple list adapter with them in the same order.
 * It then opens a dialog whose selection is handled by RechargeSelectListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.RechargeHistory;

import java.util.ArrayList;

public final class StatusFilterClickListener implements View.OnClickListener {
    public final RechargeHistory activity;

    public StatusFilterClickListener(RechargeHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A new list replaces filterOptions on every click, so repeated clicks do not duplicate
        // the statuses.
        ArrayList<String> list = new ArrayList<>();
        RechargeHistory history = this.activity;
        history.filterOptions = list;
        list.add("SUCCESS");
        history.filterOptions.add("PENDING");
        history.filterOptions.add("FAILED");
        history.filterOptions.add("REFUND");
        history.filterOptions.add("REVIEW");
        history.filterOptions.add("REVERSAL");
        history.filterOptions.add("REMITTANCE");
        ArrayList<String> options = history.filterOptions;
        AlertDialog.Builder builder = new AlertDialog.Builder(history);
        ArrayAdapter adapter = new ArrayAdapter<>(history, android.R.layout.simple_list_item_1);

        // Adapter positions follow the list order, so position 0 is SUCCESS and position 6 is
        // REMITTANCE.
        for (int i = 0; i < options.size(); ++i) {
            adapter.add(options.get(i));
        }

        builder.setAdapter(adapter, new RechargeSelectListener(history, adapter));
        builder.show();
    }
}
