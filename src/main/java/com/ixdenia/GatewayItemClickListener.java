/*
 * Applies the gateway the user taps in the chooser dialog. It looks up the map at the tapped
 * position in the stored "gateway" list. It copies that map's id, merchant key, salt, success URL
 * and failure URL into the activity's preference store. It then shows the chosen label and shows
 * or hides the hint text. The position matches the list only because GatewayPickerClickListener
 * filled the adapter from the same list in the same order.
 */
package com.ixdenia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class GatewayItemClickListener implements DialogInterface.OnClickListener {
    public final GatewayPickerClickListener picker;
    public final ArrayAdapter adapter;

    public GatewayItemClickListener(GatewayPickerClickListener picker,
                             ArrayAdapter adapter) {
        this.picker = picker;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PaymentActivity activity = this.picker.activity;
        // Each value re-reads the stored list and takes the map at index which. The key strings,
        // including "succecc_url" and "failer_url", must match the stored maps exactly, or get
        // returns null.
        activity.prefs.putText("gatewayid", (String) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("id"));
        activity = picker.activity;
        activity.prefs.putText("MERCHANT_KEY", (String) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("api_merchant_key"));
        activity = picker.activity;
        activity.prefs.putText("SALT", (String) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("salt_secret"));
        activity = picker.activity;
        activity.prefs.putText("succecc_url", (String) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("succecc_url"));
        activity = picker.activity;
        activity.prefs.putText("failer_url", (String) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("failer_url"));
        // The label comes from the adapter rather than the map, so it shows exactly the text the
        // user tapped.
        picker.activity.gatewaySelection.setText((CharSequence) adapter.getItem(which));
        // An empty hint hides the hint view with GONE, so it takes no layout space; any other text
        // makes it visible and shows it.
        if (!((String) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("hint")).equals("")) {
            picker.activity.gatewayHint.setVisibility(View.VISIBLE);
            activity = picker.activity;
            activity.gatewayHint.setText((CharSequence) ((HashMap) DashboardHelper.loadPrefListAlt(picker.activity, "gateway").get(which)).get("hint"));
        } else {
            picker.activity.gatewayHint.setVisibility(View.GONE);
        }
    }
}
