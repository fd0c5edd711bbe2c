/*
 * Opens a dialog offering the two payout statuses, "Approved" then "Rejected".
 * PayoutReportItemListener handles the choice and receives the activity and the adapter that fills
 * the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.PayoutReportActivity;

import java.util.ArrayList;

public final class PayoutStatusClickListener implements View.OnClickListener {
    public final PayoutReportActivity activity;

    public PayoutStatusClickListener(PayoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is rebuilt on each click, so the dialog always has exactly these two rows in
        // this order.
        ArrayList<String> choices = new ArrayList<>();
        choices.add("Approved");
        choices.add("Rejected");
        PayoutReportActivity parent = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(parent);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(parent, android.R.layout.simple_list_item_1);
        for (int i = 0; i < choices.size(); i++) {
            adapter.add(choices.get(i));
        }
        builder.setAdapter(adapter, new PayoutReportItemListener(parent, adapter));
        builder.show();
    }
}
