/*
 * Validates the UPI limit field of SettingsFragment, saves the typed value in preferences and
 * enqueues a request through ApiService whose reply goes to a UpiSettingsCallback. The value is
 * written under "upilimitvalue" before the parameter map is built, and that same key is later
 * passed to FormSteps.putPref for the "upi_limit" field.
 */
package app.transactions;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.listeners.AppStore;
import app.prefs.JsonUtils;
import app.util.StringUtils;

import java.util.HashMap;

/**
 * Sends a "UPI_Limit" request using the value typed into owner.editText and
 * owner.pendingUpiStatus.
 */
public final class UpiLimitClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    @Override
    public final void onClick(View view) {
        // With an empty field only a toast appears: nothing is saved, no progress is shown and no
        // request is sent.
        if (StringUtils.textEquals(this.owner.editText,"")) {
            Toast.makeText(owner.getActivity(), "Enter UPI Limit", Toast.LENGTH_SHORT).show();
        } else {
            owner.prefs.putString("upilimitvalue", owner.editText.getText().toString());
            owner.showProgress();
            HashMap params = new HashMap();
            params.put("type", "UPI_Limit");
            RequestParamSteps.putPrefAndValue(owner.prefs, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("memberid", AppStore.getInstance().memberId);
            FormSteps.putPref(owner.prefs, "upilimitvalue", params, "upi_limit");
            params.put("upistatus", owner.pendingUpiStatus);
            FormSteps.putPref(owner.prefs, "roleid", params, "roleid");
            RequestParamSteps.putPrefAndValue(owner.prefs, "token", params, "token", "appversion", "2.8.9");
            // The call is enqueued asynchronously, so onClick returns at once and the progress
            // shown above is not hidden here.
            ServiceCallSteps.putAndCreateService(params,"appversioncode", JsonUtils.requestCode, ApiService.class).getResponse(params).enqueue(new UpiSettingsCallback(owner));
        }

    }

    public UpiLimitClickListener(SettingsFragment owner) {
        this.owner = owner;
    }
}
