/*
 * Click handler on the LAP screen that requires a payout type before doing anything. It closes the
 * bottom sheet, stores the type on the activity and sends a "Lapu_Settlementt_type" request with
 * that type as "status", plus stored user, role, token, network and location values.
 * LapResponseCallback handles the reply with the same activity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import com.ixdenia.LapActivity;
import com.ixdenia.Views.Edittext_ipay;
import helpers.StringUtils;
import util.AlertHelper;

import java.util.HashMap;

public final class PayoutSubmitListener implements View.OnClickListener {

    public final LapActivity activity;
    public final Edittext_ipay typeField;

    public PayoutSubmitListener(LapActivity activity, Edittext_ipay typeField) {
        this.activity = activity;
        this.typeField = typeField;
    }

    @Override
    public void onClick(View v) {
        // An empty type only shows a toast and returns, before the sheet is touched.
        if (StringUtils.isEmpty(typeField, "")) {
            Toast.makeText(activity, "Select Payout Type", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sheet is closed only after the check passes, so the user can still pick a type after
        // the toast.
        activity.bottomSheet.dismiss();
        activity.payoutType = typeField.getText().toString();
        AlertHelper.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Lapu_Settlementt_type");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("status", activity.payoutType);
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "latitude", params, "latitude");
        // Adds longitude last and returns the ApiService client; the request is queued with the
        // completed map.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new LapResponseCallback(activity));
    }
}
