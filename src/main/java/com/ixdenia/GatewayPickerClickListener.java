/*
 * Opens a list dialog of payment gateways when its view is tapped. It rebuilds the activity's
 * optionList from the "value" entry of each map in the stored "gateway" list. It then copies that
 * list into a new adapter and gives the adapter to a GatewayItemClickListener, which applies the
 * choice at the tapped position.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class GatewayPickerClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public GatewayPickerClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When the stored list is null or empty, optionList keeps whatever the activity already
        // held, and the dialog shows that.
        if (DashboardHelper.loadPrefListAlt(activity, "gateway") != null && DashboardHelper.loadPrefListAlt(activity, "gateway").size() > 0) {
            activity.optionList = new ArrayList();
            for (int i = 0; i < DashboardHelper.loadPrefListAlt(activity, "gateway").size(); i++) {
                activity.optionList.add((String) ((HashMap) DashboardHelper.loadPrefListAlt(activity, "gateway").get(i)).get("value"));
            }
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int j = 0; j < activity.optionList.size(); j++) {
            arrayAdapter.add((String) activity.optionList.get(j));
        }
        // The same adapter goes to the item listener so it can read back the tapped label by
        // position.
        builderSingle.setAdapter(arrayAdapter, new GatewayItemClickListener(this, arrayAdapter));
        builderSingle.show();
    }
}
