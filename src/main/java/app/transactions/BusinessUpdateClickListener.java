/*
 * Handles the update button on the shop-name sheet. It checks that both fields are filled, then
 * stores the inputs in the fragment's session and shows a progress dialog. After that it builds a
 * parameter map from fixed values and session entries and sends the update request asynchronously.
 * The reply goes to OtpResponseCallback, which is given the fragment.
 */
package app.transactions;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import helpers.PrefsHelper;
import helpers.StringUtils;
import utils.JsonUtils;
import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public final class BusinessUpdateClickListener implements View.OnClickListener {
    public final BusinessFragment fragment;

    public BusinessUpdateClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The name is checked before the remarks, so only the first empty field gets a toast and
        // the sheet stays open for correction.
        if (StringUtils.isEmpty(fragment.edNumber, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Shop Name", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(fragment.edremark, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Remarks", Toast.LENGTH_SHORT).show();
        } else {
            fragment.bottomSheet.dismiss();
            final PrefsStore session = fragment.session;
            // Both inputs are written to the session first, because the putPref calls below take
            // these same session keys, businessupdate and businessremarks.
            PrefsHelper.saveText(fragment.edNumber, session, "businessupdate");
            fragment.session.putText("businessremarks", fragment.edremark.getText().toString());
            fragment.pd = new ProgressDialog2(fragment.getContext());
            fragment.pd.setTitle("Please wait");
            fragment.pd.setMessage("While Processing");
            fragment.pd.show();
            Map<String, Object> params = new HashMap<>();
            params.put("type", "Businuess_name_update ");
            params.put("admin_id", "10001");
            // Each putPref call pairs a session key with a request parameter name. For example,
            // businessupdate pairs with business_name and memberinfouserid pairs with
            // updateuserid.
            androidx.recyclerview.widget.FormSteps.putPref(fragment.session, "businessupdate", params, "business_name");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.session, "memberinfouserid", params, "updateuserid");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.session, "businessremarks", params, "remark");
            // A null device id is sent as an empty string.
            String deviceId = JsonUtils.deviceId != null ? JsonUtils.deviceId : "";
            params.put("deviceid", deviceId);
            androidx.recyclerview.widget.FormSteps.putPref(fragment.session, "token", params, "token");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.session, "userid", params, "userid");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.session, "roleid", params, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.session, "token", params, "token", "eDevice", "ANDROID");
            params.put("appversion", "2.8.9");
            ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", JsonUtils.appVersionCode, ApiService.class);
            retrofit2.Call<Object> responseCall = apiService.getWebVersion(params);
            // The call runs asynchronously, so onClick returns with the progress dialog still
            // showing.
            responseCall.enqueue(new OtpResponseCallback(fragment));
        }
    }
}
