/*
 * Sends a customer care callback request: it checks the number field, closes the bottom sheet,
 * shows progress, builds a parameter map from stored preferences, the typed number and fixed
 * values, then enqueues the request with ActionResponseCallback5 for the reply.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import util.StringUtils;

public final class CallBackClickListener
implements View.OnClickListener {
    public final CallBackFragment2 host;

    public CallBackClickListener(final CallBackFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        // An empty number stops here with a toast, before the sheet is closed or any request is
        // made.
        if (StringUtils.textEquals(this.host.editText, "")) {
            Toast.makeText(this.host.getActivity(), "Enter Number", Toast.LENGTH_SHORT).show();
            return;
        }
        this.host.mBottomSheetDialog.dismiss();
        this.host.showProgress();
        // Each helper below is given the preference key and the map key to write; putPrefAndValue
        // also takes a second key and a fixed value for the same map.
        final HashMap params = new HashMap<>();
        params.put("type", "customer_care_CallBack");
        RequestParamSteps.putPrefAndValue(this.host.prefs, "token", params, "token", "admin_id", "10001");
        RequestParamSteps.putPrefAndValue(this.host.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        FormSteps.putPref(this.host.prefs, "roleid", params, "roleid");
        RequestParamSteps.putFieldText(this.host.editText, params, "mobile");
        params.put("appversioncode", DashboardHelper.requestCode);
        // Read from prefs under "callbackid" but sent under "list_id".
        FormSteps.putPref(this.host.prefs, "callbackid", params, "list_id");
        FormSteps.putPref(this.host.prefs, "network1", params, "network1");
        FormSteps.putPref(this.host.prefs, "network2", params, "network2");
        FormSteps.putPref(this.host.prefs, "networktype", params, "networktype");
        FormSteps.putPref(this.host.prefs, "latitude", params, "latitude");
        // The last helper adds longitude and returns the service built from ApiService.class;
        // getResponse receives the same map, so every key must already be in it by this call.
        RequestSteps.putPrefAndCreate(this.host.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new ActionResponseCallback5(this.host));
    }
}
