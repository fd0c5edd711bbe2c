/*
 * Opens a pick list of devices for the menu entry the activity has selected. On click it rebuilds
 * the activity's shared menuLabels from that entry's device names, copies them into an adapter and
 * shows an AlertDialog whose taps go to DeviceSelectedListener.
 */
package com.ixdenia.matm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

import java.util.ArrayList;

public final class DeviceDialogListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View view) {
        ArrayList<String> labels = new ArrayList<>();
        // Replacing the shared list drops labels from any earlier dialog. selectedMenuIndex must
        // be a valid index into "matmselection".
        this.activity.menuLabels = labels;
        int index = 0;

        for (int i = 0; i < DashboardHelper.loadTransactionList("matmselection").get(this.activity.selectedMenuIndex).devices.size(); ++i) {
            this.activity.menuLabels.add(DashboardHelper.loadTransactionList("matmselection").get(this.activity.selectedMenuIndex).devices.get(i).name);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);

        for (int size = this.activity.menuLabels.size(); index < size; ++index) {
            adapter.add(this.activity.menuLabels.get(index));
        }

        // Adapter positions match devices indices, which DeviceSelectedListener relies on.
        AlertDialog.Builder dialogBuilder = builder.setAdapter(adapter, new DeviceSelectedListener(this, adapter));
        dialogBuilder.show();
    }

    public DeviceDialogListener(MatmActivity activity) {
        this.activity = activity;
    }
}
