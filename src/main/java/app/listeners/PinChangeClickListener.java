/*
 * Validates the PIN change form and, when it passes, sends a Change_PIN request. The checks run in
 * order: old PIN, new PIN, confirm PIN, then whether the new and confirm PINs match. The first
 * failure is shown as a short toast. On success the progress dialog is swapped for the activity's
 * own progress indicator, and the request is enqueued with PinChangeResponseCallback2 handling the
 * reply.
 */
package app.listeners;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.common.StringUtils;
import app.util.JsonUtils;

import com.ixdenia.PinProcessActivity;

import java.util.HashMap;

public final class PinChangeClickListener implements View.OnClickListener {
    public final PinProcessActivity activity;

    @Override
    public final void onClick(View view) {
        String message;
        // thirdTextField holds the old PIN, textField the new one and secondTextField the
        // confirmation, as the toast texts show.
        if (StringUtils.isEmpty(this.activity.thirdTextField, "")) {
            message = "Enter OLD PIN";
        } else if (StringUtils.isEmpty(this.activity.textField, "")) {
            message = "Enter new PIN";
        } else if (StringUtils.isEmpty(this.activity.secondTextField, "")) {
            message = "Enter confirm PIN";
        } else if (this.activity.textField.getText().toString().equals(this.activity.secondTextField.getText().toString())) {
            this.activity.progressDialog.dismiss();
            this.activity.showProgress();
            // The map carries the fixed type and admin_id entries, the three PIN fields, the
            // userid, roleid, token, network and location values from preferences, the device id
            // and the app version details.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "Change_PIN");
            map.put("admin_id", "10001");
            RequestParamSteps.putFieldText(this.activity.thirdTextField, map, "old_pin");
            RequestParamSteps.putFieldText(this.activity.textField, map, "pin");
            RequestParamSteps.putFieldText(this.activity.secondTextField, map, "confirm_pin");
            FormSteps.putPref(this.activity.preferences, "userid", map, "userid");
            FormSteps.putPref(this.activity.preferences, "roleid", map, "roleid");
            FormSteps.putPref(this.activity.preferences, "token", map, "token");
            String deviceId = JsonUtils.deviceId;
            // A null device id is sent as an empty string, so the deviceid entry is always
            // present.
            map.put("deviceid", deviceId != null ? deviceId : "");
            FormSteps.putPref(this.activity.preferences, "network1", map, "network1");
            FormSteps.putPref(this.activity.preferences, "network2", map, "network2");
            FormSteps.putPref(this.activity.preferences, "networktype", map, "networktype");
            FormSteps.putPref(this.activity.preferences, "latitude", map, "latitude");
            RequestParamSteps.putPrefAndValue(this.activity.preferences, "longitude", map, "longitude", "eDevice", "ANDROID");
            map.put("appversion", "2.8.9");
            ServiceCallSteps.putAndCreateService(map, "appversioncode", JsonUtils.appVersionCode, ApiService.class)
                    .getResponse(map).enqueue(new PinChangeResponseCallback2(this.activity));
            return;
        } else {
            message = "Confirm Pin is not equal to Entered Pin";
        }
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    public PinChangeClickListener(PinProcessActivity pinProcessActivity) {
        this.activity = pinProcessActivity;
    }
}
