/*
 * Opens a single-choice dialog listing the labels of the transaction list loaded under
 * "aepselection" through the owning AEPSActivity's dashboardHelper. Labels are first copied into
 * owner.selectionNames, which each click replaces with a new list, and a tap on an item goes to
 * AepsRouteSelectListener together with this listener and the adapter.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class AepsSelectionClickListener implements View.OnClickListener {
    public final AEPSActivity owner;

    public AepsSelectionClickListener(AEPSActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectionNames = new ArrayList<>();
        // A null or empty list leaves selectionNames empty, and the dialog still opens, with no
        // items.
        if (owner.dashboardHelper.loadTransactionList("aepselection") != null) {
            if (owner.dashboardHelper.loadTransactionList("aepselection").size() > 0) {
                for (int a = 0; a < owner.dashboardHelper.loadTransactionList("aepselection").size(); a++) {
                    owner.selectionNames.add(owner.dashboardHelper.loadTransactionList("aepselection").get(a).label);
                }
            }
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(owner);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_list_item_1);
        for (int q = 0; q < owner.selectionNames.size(); q++) {
            arrayAdapter.add(owner.selectionNames.get(q));
        }
        builderSingle.setAdapter(arrayAdapter, new AepsRouteSelectListener(this, arrayAdapter));
        builderSingle.show();
    }
}
