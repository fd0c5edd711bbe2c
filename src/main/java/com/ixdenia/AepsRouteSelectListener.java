/*
 * Handles a pick in the route list dialog. The value which is both the adapter row and the index
 * into the list that DashboardHelper.loadTransactionList("aepselection") returns, so adapter rows
 * must follow that list's order. The owner activity gets its transaction type text cleared, the
 * index stored, its route views filled and the chosen entry's fields copied into prefs. Then the
 * hint is hidden and onRouteSelected runs.
 */
package com.ixdenia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;

public final class AepsRouteSelectListener implements DialogInterface.OnClickListener {

    private final AepsSelectionClickListener clickListener;
    private final ArrayAdapter adapter;

    public AepsRouteSelectListener(AepsSelectionClickListener clickListener, ArrayAdapter adapter) {
        this.clickListener = clickListener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        clickListener.owner.transactionTypeText.setText("");
        clickListener.owner.prefs.putText("äepscheck", "selected");
        // Set before the lookups below, which all index with it; TransactionTypeDialogClick and
        // AepsTypeSelectListener read it later too.
        clickListener.owner.selectedRouteIndex = which;
        clickListener.owner.routeText.setText((CharSequence) adapter.getItem(which));
        // Gets the row label here, then is overwritten with the entry's value two steps on.
        clickListener.owner.routeValueText.setText((CharSequence) adapter.getItem(which));
        // The same entry value is stored under aepsroutevalue, aepsvalue and aepsname.
        clickListener.owner.prefs.putText("aepsroutevalue", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).value);
        clickListener.owner.routeValueText.setText(DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).value);
        clickListener.owner.prefs.putText("aepsvalue", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).value);
        clickListener.owner.prefs.putText("aepsname", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).value);
        clickListener.owner.prefs.putText("format", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).format);
        clickListener.owner.prefs.putText("aepstype", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).type);
        clickListener.owner.prefs.putText("mname", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).mName);
        clickListener.owner.prefs.putText("mtype", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).mType);
        clickListener.owner.prefs.putText("aepsid", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).id);
        clickListener.owner.prefs.putText("ftype", DashboardHelper.loadTransactionList("aepselection").get(clickListener.owner.selectedRouteIndex).fType);
        clickListener.owner.routeHintView.setVisibility(View.GONE);
        // Called last, so it sees prefs and views already updated.
        clickListener.owner.onRouteSelected();
    }
}
