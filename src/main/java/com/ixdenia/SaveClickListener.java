/*
 * Checks every margin row on the update screen, then sends one update request per row, each
 * answered by its own SaveCallback. Checking stops at the first row whose charges text is "0" or
 * empty: a toast is shown and nothing is sent. Otherwise a progress dialog is opened before the
 * requests are queued, and the callbacks count their successes in the activity's completedCount.
 */
package com.ixdenia;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.dialog.ProgressDialog2;
import app.listeners.AnalyticsInitializer;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.MarginRange;

import java.util.ArrayList;
import java.util.HashMap;

public final class SaveClickListener implements View.OnClickListener {
    public final VariableMarginUpdateActivity owner;

    public SaveClickListener(VariableMarginUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        VariableMarginUpdateActivity activity = owner;
        activity.validationError = "";
        // The count is reset before any request goes out, so successes from an earlier save cannot
        // meet the size check in SaveCallback.
        activity.completedCount = 0;
        ArrayList<MarginRange> list = activity.margins;

        list.size();

        for (int i = 0; i < list.size(); i++) {

            // The comparison is exact and untrimmed, so only the literal texts "0" and "" are
            // rejected; for example, " 0" or "0.0" pass this check.
            if (list.get(i).charges.equals("0") || list.get(i).charges.equals("")) {
                activity.validationError = "check";
                Toast.makeText(activity, "Value Cannot Be Zero And Null", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        if (activity.validationError.equals("")) {
            // Show progress dialog
            activity.progressDialog = new ProgressDialog2(activity);
            activity.progressDialog.setTitle("Please wait");
            activity.progressDialog.setMessage("While Processing");
            activity.progressDialog.show();

            // Each pass builds a fresh parameter map, so values from one row never carry into
            // another row's request. The shared fields come from prefs, and the row fields are
            // trimmed before sending.
            for (int i = 0; i < list.size(); i++) {

                HashMap<String, String> params = RequestSteps.mapOf("admin_id", "10001");
                FormSteps.putPref(activity.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(activity.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "variable_margins_update");
                params.put("variable_id", activity.marginId);

                params.put("appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.appVersionCode);
                FormSteps.putPref(activity.prefs, "latitude", params, "latitude");
                FormSteps.putPref(activity.prefs, "longitude", params, "longitude");
                params.put("variable_id", activity.marginId);
                activity.prefs.getClass();
                params.put("roleid", PrefsStore.getText("roleid"));

                params.put("min_amt", list.get(i).minAmount.trim());
                params.put("max_amt", list.get(i).maxAmount.trim());
                params.put("charges", list.get(i).charges.trim());
                params.put("txntype", list.get(i).type.trim());
                params.put("maximum", list.get(i).maximum.trim());

                FormSteps.putPref(activity.prefs, "network1", params, "network1");
                FormSteps.putPref(activity.prefs, "network2", params, "network2");
                activity.prefs.getClass();
                params.put("networktype", PrefsStore.getText("networktype"));

                // Requests are queued, not awaited, so this loop ends before any reply arrives.
                // Each SaveCallback reaches the activity back through this listener's owner field.
                RestClient.createApiInterfaceWithRetry().getResponse(params).enqueue(new SaveCallback(this));
            }

            if (activity.resultStatus.equals("value")) {
                activity.progressDialog.dismiss();

                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new AnalyticsInitializer());

            }
        }
    }
}
