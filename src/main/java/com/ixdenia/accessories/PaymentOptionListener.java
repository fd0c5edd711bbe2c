/*
 * Shows the chosen payment option's note and stores its id as the activity's payType. The checked
 * button id is used as an index into the stored payservice list.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.widget.RadioGroup;

import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class PaymentOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final SummaryResponseCallback callback;

    public PaymentOptionListener(SummaryResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedID) {
        this.callback.activity.radioTextView.setVisibility(View.VISIBLE);
        // Example: checking the button with id 1 reads entry 1 of payservice.
        callback.activity.radioTextView.setText((CharSequence) ((HashMap) DashboardHelper.loadMapListFromKey("payservice").get(checkedID)).get("note"));
        callback.activity.payType = (String) ((HashMap) DashboardHelper.loadMapListFromKey("payservice").get(checkedID)).get("id");
    }
}
