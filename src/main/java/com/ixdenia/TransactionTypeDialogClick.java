/*
 * Opens the transaction type picker for the route at the activity's selectedRouteIndex. It
 * collects each type's tTypeName into a list stored on the activity, fills an ArrayAdapter in the
 * same order and shows an AlertDialog whose picks go to AepsTypeSelectListener. Rows must keep the
 * types list's order, since the pick index is used to look types up.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.prefs.DashboardHelper;

public final class TransactionTypeDialogClick implements View.OnClickListener {

    /**
     * Package-private so AepsTypeSelectListener can reach the activity.
     */
    final AEPSActivity activity;

    public TransactionTypeDialogClick(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> typeNames = new ArrayList<>();
        // Replaced with a fresh list on each click, so names do not pile up across openings.
        activity.transactionTypeNames = typeNames;
        for (int i = 0; i < DashboardHelper.loadTransactionList("aepselection").get(activity.selectedRouteIndex).types.size(); i++) {
            activity.transactionTypeNames.add(DashboardHelper.loadTransactionList("aepselection").get(activity.selectedRouteIndex).types.get(i).tTypeName);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> transactionOption = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < activity.transactionTypeNames.size(); i++) {
            transactionOption.add(activity.transactionTypeNames.get(i));
        }
        builder.setAdapter(transactionOption, new AepsTypeSelectListener(this, transactionOption));
        builder.show();
    }
}
