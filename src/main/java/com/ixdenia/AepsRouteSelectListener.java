package com.ixdenia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;

/**
 * Applies the AEPS route picked in the dialog and copies its fields into prefs.
 */
public final class AepsRouteSelectListener implements DialogInterface.OnClickListener {

    private final AepsSelectionClickListener clickListener;
    private final ArrayAdapter adapter;

    public AepsRouteSelectListener(AepsSelectionClickListener clickListener, ArrayAdapter adapter) {
        this.clickListener = clickListener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Transaction types depend on the route, so the previously chosen type label is cleared.
        clickListener.activity.transactionTypeText.setText("");
        // The key contains a non-ASCII "ä", so any reader must use the identical string.
        clickListener.activity.prefs.putText("äepscheck", "selected");
        // This must be set before the lookups below, which all index by it. The type dialog also
        // reads it later.
        clickListener.activity.selectedRouteIndex = which;
        clickListener.activity.routeText.setText((CharSequence) adapter.getItem(which));
        clickListener.activity.routeValueText.setText((CharSequence) adapter.getItem(which));
        clickListener.activity.prefs.putText("aepsroutevalue", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).value);
        clickListener.activity.routeValueText.setText(DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).value);
        clickListener.activity.prefs.putText("aepsvalue", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).value);
        clickListener.activity.prefs.putText("aepsname", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).value);
        clickListener.activity.prefs.putText("format", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).format);
        clickListener.activity.prefs.putText("aepstype", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).type);
        clickListener.activity.prefs.putText("mname", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).mname);
        clickListener.activity.prefs.putText("mtype", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).mtype);
        clickListener.activity.prefs.putText("aepsid", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).id);
        clickListener.activity.prefs.putText("ftype", DashboardHelper.loadTransactionList("aepselection").get(clickListener.activity.selectedRouteIndex).ftype);
        clickListener.activity.routeHintView.setVisibility(View.GONE);
        // This is called last, so every pref written above is already current when it runs.
        clickListener.activity.onRouteSelected();
    }
}
