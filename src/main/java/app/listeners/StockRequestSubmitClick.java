/*
 * Submits a new stock request from StockRequestActivity's popup. It needs a selected type and a
 * non-empty amount, or it toasts "Please Select Type" or "Enter Amount". With both present it
 * closes the popup, sets up a progress dialog, and builds an "AddStock_request" map from session
 * values, amount, type and remarks. The map is sent asynchronously, and StockRequestCallback2
 * handles the reply.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import helpers.StringUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestActivity;

import java.util.HashMap;

public final class StockRequestSubmitClick implements View.OnClickListener {
    public final StockRequestActivity activity;

    public StockRequestSubmitClick(StockRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StockRequestActivity activity = this.activity;
        String type = activity.selectedType;
        Context applicationContext;
        String message;
        // Type is checked first, so with neither set the user sees only "Please Select Type". Null
        // and "" both count as no type.
        if (type != null && !type.equalsIgnoreCase("")) {
            if (!StringUtils.isEmpty(activity.stockAmountField, "")) {
                activity.addPopup.dismiss();
                (activity.loadingDialog = new ProgressDialog2(activity)).setTitleText("Please wait");
                activity.loadingDialog.setMessageText("While Processing");
                HashMap map = AppUtils.createSingleEntryMap(activity.loadingDialog, "type", "AddStock_request");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "userid", map, "userid", "eDevice", "ANDROID");
                map.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(activity.session, "roleid", map, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(activity.session, "token", map, "token");
                androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network1", map, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network2", map, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(activity.session, "networktype", map, "networktype");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.stockAmountField, map, "amount");
                map.put("res_type", activity.selectedType);
                // Remarks are sent as typed, and empty remarks are allowed, unlike the amount.
                map.put("remarks", activity.marginNotesField.getText().toString());
                RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(map)
                        .enqueue(new StockRequestCallback2(activity));
                // The return skips the shared toast below, which only the two failing paths reach.
                return;
            }
            // Each failing branch only picks the context and message. The single Toast call after
            // the if shows them using the application context.
            applicationContext = activity.getApplicationContext();
            message = "Enter Amount";
        } else {
            applicationContext = activity.getApplicationContext();
            message = "Please Select Type";
        }
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
    }
}
