/*
 * Sends a cancel-order request for the report screen's selected order. On a tap it copies the
 * typed remarks into the activity and shows progress. It then fills a parameter map from saved
 * preferences, the activity's orderId and opId, and the remarks field. Finally it enqueues the
 * ApiService getResponse call, and the reply goes to AccessoriesSubmitCallback for the same
 * activity.
 */
package com.ixdenia.accessories;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;

import java.util.HashMap;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

public final class CancelOrderClickListener implements View.OnClickListener {

    public final AccessoriesReportActivity activity;

    public CancelOrderClickListener(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The remarks are read at tap time, so the activity field always holds the text that was
        // sent.
        this.activity.remarks =  this.activity.remarksInput.getText().toString();
        this.activity.showProgress();
        HashMap params = new HashMap();

        RequestParamSteps.putPrefAndValue(this.activity.context, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(this.activity.context, "token", params, "token", "type", "Courier_Cancel_Order_popup");
        FormSteps.putPref(this.activity.context, "userid", params, "userid");
        FormSteps.putPref(this.activity.context, "parent", params, "parentid");
        // orderId and opId must already be set on the activity; they are copied as they stand.
        params.put("orderid",this.activity.orderId);
        params.put("opid",this.activity.opId);
        PrefsHelper.putTextAndValue(this.activity.remarksInput, params, "remarks", "appversion", "2.8.9");
        ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(
                params).enqueue(new AccessoriesSubmitCallback(this.activity));

    }
}
