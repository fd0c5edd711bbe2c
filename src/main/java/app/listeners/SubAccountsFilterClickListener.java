/*
 * Opens a dialog offering "Direct Sub Accounts" and "All Sub Accounts", in that order.
 * DirectPurchaseTypeClickListener handles the choice and receives the activity and the adapter
 * that fills the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.DirectPurchaseReportActivity;

import java.util.ArrayList;

public final class SubAccountsFilterClickListener implements View.OnClickListener {
    public final DirectPurchaseReportActivity activity;

    public SubAccountsFilterClickListener(DirectPurchaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> options = new ArrayList<>();
        DirectPurchaseReportActivity parent = activity;
        // A new list is stored in pendingList on each click before the two options are added.
        // Repeated clicks therefore never pile up duplicate rows.
        parent.pendingList = options;
        parent.pendingList.add("Direct Sub Accounts");
        parent.pendingList.add("All Sub Accounts");
        ArrayList<String> choices = parent.pendingList;
        AlertDialog.Builder builder = new AlertDialog.Builder(parent);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(parent, android.R.layout.simple_list_item_1);
        for (int i = 0; i < choices.size(); i++) {
            adapter.add(choices.get(i));
        }
        builder.setAdapter(adapter, new DirectPurchaseTypeClickListener(parent, adapter));
        builder.show();
    }
}
