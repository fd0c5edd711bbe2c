/*
 * Validates the three PIN fields on PinFragment, then dismisses its sheet, shows loading and sends
 * a Change_PIN request built from the field texts, session prefs and device details, handing the
 * response to PinChangeResponseCallback. Validation stops at the first failure with a toast and
 * leaves the sheet open.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import android.support.v4.media.ServiceCallSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import helpers.StringUtils;

import java.util.HashMap;

public final class PinChangeClickListener2 implements View.OnClickListener {
    public final PinFragment fragment;

    @Override
    public final void onClick(View view) {
        // str is the empty string, used both as the blank test and as the deviceid fallback.
        String str = "";
        // Fields are checked in the order old, new, confirm, and only the first blank one is
        // reported.
        if (StringUtils.textEquals(this.fragment.spareField1, str)) {
            Toast.makeText(this.fragment.getActivity(), "Enter OLD PIN", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.textEquals(this.fragment.spareField2, str)) {
            Toast.makeText(this.fragment.getActivity(), "Enter NEW PIN", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.textEquals(this.fragment.spareField3, str)) {
            Toast.makeText(this.fragment.getActivity(), "Enter confirm PIN", Toast.LENGTH_SHORT).show();
            return;
        }

        String pin = this.fragment.spareField2.getText().toString();
        String confirmPin = this.fragment.spareField3.getText().toString();
        // The only content rule is that new and confirm match exactly; for example, 1234 and 1243
        // give the mismatch toast and send no request.
        if (!pin.equals(confirmPin)) {
            Toast.makeText(this.fragment.getActivity(), "Confirm Pin is not equal to Entered Pin", Toast.LENGTH_SHORT).show();
            return;
        }

        // The sheet closes only after every check passes.
        this.fragment.spareSheet.dismiss();
        this.fragment.showLoading();
        HashMap<String, String> pinRequest = new HashMap<>();
        pinRequest.put("type", "Change_PIN");
        pinRequest.put("admin_id", "10001");

        RequestParamSteps.putFieldText(this.fragment.spareField1, pinRequest, "old_pin");
        RequestParamSteps.putFieldText(this.fragment.spareField2, pinRequest, "pin");
        RequestParamSteps.putFieldText(this.fragment.spareField3, pinRequest, "confirm_pin");

        FormSteps.putPref(this.fragment.sessionPrefs, "userid", pinRequest, "userid");
        FormSteps.putPref(this.fragment.sessionPrefs, "roleid", pinRequest, "roleid");
        FormSteps.putPref(this.fragment.sessionPrefs, "token", pinRequest, "token");

        // deviceid comes from the static DashboardHelper.pendingMessage, with null sent as an
        // empty string.
        String deviceId = DashboardHelper.pendingMessage;
        if (deviceId == null) {
            deviceId = str;
        }
        pinRequest.put("deviceid", deviceId);

        FormSteps.putPref(this.fragment.sessionPrefs, "network1", pinRequest, "network1");
        FormSteps.putPref(this.fragment.sessionPrefs, "network2", pinRequest, "network2");
        FormSteps.putPref(this.fragment.sessionPrefs, "networktype", pinRequest, "networktype");
        FormSteps.putPref(this.fragment.sessionPrefs, "latitude", pinRequest, "latitude");

        RequestParamSteps.putPrefAndValue(this.fragment.sessionPrefs, "longitude", pinRequest, "longitude", "eDevice", "ANDROID");

        // appversion is a fixed string here, while appversioncode comes from
        // DashboardHelper.requestCode.
        String version = "2.8.9";
        pinRequest.put("appversion", version);
        String code = DashboardHelper.requestCode;

        // adds "appversioncode" to the request and builds the API service
        ApiService api = ServiceCallSteps.putAndCreateService(pinRequest, "appversioncode", code, ApiService.class);
        api.getResponse(pinRequest).enqueue(new PinChangeResponseCallback(this.fragment));
    }

    public PinChangeClickListener2(PinFragment fragment) {
        this.fragment = fragment;
    }
}
