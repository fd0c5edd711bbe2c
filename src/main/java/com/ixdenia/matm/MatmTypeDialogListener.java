/*
 * Opens the top-level MATM type pick list. On click it rebuilds the activity's shared menuLabels
 * from the name of each entry in the stored "matmselection" list, copies them into an adapter and
 * shows them in an AlertDialog handled by MatmTypeSelectedListener.
 */
package com.ixdenia.matm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

import java.util.ArrayList;

public final class MatmTypeDialogListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View view) {
        ArrayList<String> labels = new ArrayList<>();
        this.activity.menuLabels = labels;
        ArrayList<FormField> selections = DashboardHelper.loadTransactionList("matmselection");
        int index = 0;
        // A null or empty list leaves menuLabels empty, so the dialog still opens with no rows.
        if (selections != null && DashboardHelper.loadTransactionList("matmselection").size() > 0) {
            for (int i = 0; i < DashboardHelper.loadTransactionList("matmselection").size(); ++i) {
                this.activity.menuLabels.add(DashboardHelper.loadTransactionList("matmselection").get(i).name);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);

        for (int size = this.activity.menuLabels.size(); index < size; ++index) {
            adapter.add(this.activity.menuLabels.get(index));
        }

        // Positions map one to one onto "matmselection" entries; the handler stores the tapped
        // position as selectedMenuIndex, which the charge type and device dialogs then read.
        AlertDialog.Builder dialogBuilder = builder.setAdapter(adapter, new MatmTypeSelectedListener(this, adapter));
        dialogBuilder.show();
    }

    public MatmTypeDialogListener(MatmActivity activity) {
        this.activity = activity;
    }
}
