/*
 * Checks the two input fields of LapuSeperateActivity and, when both have text, closes the popup,
 * shows a progress dialog and sends a "Lap_Own_Recharge" request. The request map mixes fixed
 * values, the typed number and amount, fields of the row in SessionStore.details and values read
 * from the activity's config. The reply is handled by SeperateActionCallback with this activity.
 */
package app.dravidex.ui;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.util.StringUtils;

import com.ixdenia.lapu.LapuSeperateActivity;

import java.util.HashMap;

public final class RechargeClickListener implements View.OnClickListener {

    public final LapuSeperateActivity activity;

    public RechargeClickListener(LapuSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first empty field, showing one short toast each;
        // nothing is sent in that case.
        if (StringUtils.textEquals(activity.amountField, "")) {
            Toast.makeText(activity.getApplicationContext(), "Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.textEquals(activity.noteField, "")) {
            Toast.makeText(activity.getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
        } else {
            activity.popupWindow.dismiss();
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap<String, Object> data = new HashMap<>();
            data.put("type", "Lap_Own_Recharge");
            data.put("eDevice", "ANDROID");
            data.put("admin_id", "10001");
            // details is the row map that OpenDetailsClickListener stores when a report row is
            // tapped; its "code", "lapu_id", "id" and "lapu_number" entries are copied here.
            data.put("opcode", SessionStore.getInstance().details.get("code"));
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.amountField, data, "recharge_number");
            data.put("recharge_amount", activity.noteField.getText().toString());
            data.put("uid", SessionStore.getInstance().details.get("lapu_id"));
            data.put("id", SessionStore.getInstance().details.get("id"));
            data.put("lapu_number", SessionStore.getInstance().details.get("lapu_number"));
            // Each putPref call here passes the same string as the config key and the request key.
            androidx.recyclerview.widget.FormSteps.putPref(activity.config, "userid", data, "userid");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config, "token", data, "token");
            // This call also adds the fixed pair "appversion" and "2.8.9" along with roleid.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.config, "roleid", data, "roleid", "appversion", "2.8.9");
            data.put("appversioncode", DashboardHelper.appVersionCode);
            androidx.recyclerview.widget.FormSteps.putPref(activity.config, "network1", data, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config, "network2", data, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config, "networktype", data, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config, "latitude", data, "latitude");
            // Adds the longitude field and builds the API service
            ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.config, "longitude", data, "longitude", ApiService.class);
            // The whole map is sent through getWebVersion, and the reply is handled asynchronously
            // by SeperateActionCallback.
            service.getWebVersion(data).enqueue(new SeperateActionCallback(activity));
        }
    }

}
