/*
 * Shows a dialog listing the AEPS report service types (ALL, Cash Withdrawal, Mini Statement and
 * Balance Check) and hands the tapped entry to a CustomerListAdapter built with the activity and
 * the list adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.AepsReportDupActiviity;

import java.util.ArrayList;

public final class AepsReportTypeListener implements View.OnClickListener {
    public final AepsReportDupActiviity activity;

    public AepsReportTypeListener(AepsReportDupActiviity aepsReportDupActiviity) {
        this.activity = aepsReportDupActiviity;
    }

    @Override
    public final void onClick(View view) {
        // A new list is built and stored in pendingServiceType on every click, so repeated clicks
        // never add the four entries twice.
        ArrayList<String> arrayList = new ArrayList<>();
        AepsReportDupActiviity activity = this.activity;
        activity.pendingServiceType = arrayList;
        arrayList.add("ALL");
        activity.pendingServiceType.add("Cash Withdrawal");
        activity.pendingServiceType.add("Mini Statement");
        activity.pendingServiceType.add("Balance Check");
        ArrayList<String> arrayList2 = activity.pendingServiceType;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        // Entries are copied in list order, so position 0 in the dialog is ALL.
        for (int i = 0; i < arrayList2.size(); i++) {
            arrayAdapter.add(arrayList2.get(i));
        }
        builder.setAdapter(arrayAdapter, new CustomerListAdapter(activity, arrayAdapter));
        builder.show();
    }
}
