/*
 * On click, offers the order statuses PENDING, REJECTED and APPROVED in a list dialog. The pick is
 * handed to a PaymentOrderClickListener built with the activity and the same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.PaymentHistoryActivity;

import java.util.ArrayList;

public final class PaymentHistoryFilterClickListener implements View.OnClickListener {
    public final PaymentHistoryActivity activity;

    public PaymentHistoryFilterClickListener(PaymentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A new list replaces selectedIds on each click, so repeated clicks never add duplicate
        // statuses. orderStatuses and selectedIds are one object.
        ArrayList<String> orderStatuses = new ArrayList<>();
        activity.selectedIds = orderStatuses;
        orderStatuses.add("PENDING");
        activity.selectedIds.add("REJECTED");
        activity.selectedIds.add("APPROVED");
        ArrayList<String> statuses = activity.selectedIds;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < statuses.size(); i++) {
            adapter.add(statuses.get(i));
        }
        builder.setAdapter(adapter, new PaymentOrderClickListener(activity, adapter));
        builder.show();
    }
}
