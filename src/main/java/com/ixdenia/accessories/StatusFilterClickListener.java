/*
 * Offers a status filter for the accessories report. Each click rebuilds the activity's status
 * list as ALL, SUCCESS and FAILURE and shows it in a list dialog. The choice is handed to
 * SpinnerItemClickListener along with the adapter holding the same entries.
 */
package com.ixdenia.accessories;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class StatusFilterClickListener implements View.OnClickListener {
    public final AccessoriesReportActivity activity;

    public StatusFilterClickListener(AccessoriesReportActivity accessoriesReportActivity) {
        this.activity = accessoriesReportActivity;
    }

    @Override
    public final void onClick(View view) {
        // Making a new list on each click keeps repeated clicks from piling up duplicate entries.
        this.activity.statusList = new ArrayList<>();
        this.activity.statusList.add("ALL");
        this.activity.statusList.add("SUCCESS");
        this.activity.statusList.add("FAILURE");
        final ArrayList<String> arrayList = this.activity.statusList;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new SpinnerItemClickListener(this.activity, arrayAdapter));
        builder.show();
    }
}
