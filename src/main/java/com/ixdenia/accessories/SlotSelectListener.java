/*
 * Applies the slot picked in the checkout slot dialog. The tapped index is used in both the saved
 * "slotorder" and "slotdetails" lists, so the two lists must be in the same order. It stores the
 * slot id on the activity and in the session, sets the parcel charge text, shows the chosen label,
 * and shows the paid-services card only when a non-empty "payservice" list exists.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class SlotSelectListener implements DialogInterface.OnClickListener {

    public final StarCheckOutActivity activity;
    public final ArrayAdapter adapter;

    public SlotSelectListener(StarCheckOutActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Get slot ID from slot order list
        String slotId = (String) ((HashMap) DashboardHelper.loadMapListFromKey("slotorder")
                .get(which))
                .get("id");

        // Update slot ID
        this.activity.slotId = slotId;

        // Update parcel charge if slot ID is valid
        if(this.activity.slotId != null) {
            // The parcel label gets new text but is set to GONE here, so it stays hidden unless it
            // is made visible elsewhere.
            this.activity.parcelChargeView.setVisibility(View.GONE);
            this.activity.parcelChargeView.setText(
                "Parcel Charges: ₹"+(String) ((HashMap) DashboardHelper
                    .loadMapListFromKey("slotdetails")
                    .get(which))
                    .get("parcel")
            );
        }

            // This save runs even when slotId is null, because it sits outside the null check.
            this.activity.session.saveValue("slotvalue",this.activity.slotId);
        // Show the selected slot
        this.activity.brandTextView.setText((CharSequence)adapter.getItem(which));

        // Show / Hide payservice
        if(DashboardHelper.loadMapListFromKey("payservice") != null &&
            DashboardHelper.loadMapListFromKey("payservice").size() > 0) {
            // The "payservice" list is loaded twice, once for the null check and once for its
            // size.
            this.activity.paidServicesCard.setVisibility(View.VISIBLE);
        } else {
            this.activity.paidServicesCard.setVisibility(View.GONE);
        }
    }
}
