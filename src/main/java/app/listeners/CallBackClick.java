/*
 * Requests a customer-care callback from the dashboard. The click checks the number field, closes
 * the status sheet, shows a wait dialog, builds a request map of type "customer_care_CallBack"
 * from session values and the entered number, and queues it. The reply goes to an
 * OwnerActionResponseCallback built with the same fragment.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import helpers.StringUtils;
import utils.AlertHelper;
import utils.JsonUtils;

import java.util.HashMap;

public final class CallBackClick implements View.OnClickListener {
    public final DashboardFragment fragment;

    public CallBackClick(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        // An empty number field ends the click here with a toast. The sheet stays open and no
        // request is built.
        if (StringUtils.isEmpty(dashboardFragment.purchaseEditField, "")) {
            Toast.makeText(dashboardFragment.getActivity(), "Enter Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sheet is closed and the wait dialog shown only after validation passes. A failed
        // check therefore leaves the user where they were.
        dashboardFragment.statusSheet.dismiss();
        AlertHelper.getInstance().showInfo(dashboardFragment.getContext(), "Please Wait", "While Processing");
        HashMap hashMap = new HashMap<>();
        hashMap.put("type", "customer_care_CallBack");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(dashboardFragment.prefs, "token", hashMap, "token", "admin_id", "10001");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(dashboardFragment.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        // The app version sent is the fixed text "2.8.9". The version code comes from
        // JsonUtils.requestCode.
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", JsonUtils.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(dashboardFragment.prefs, "roleid", hashMap, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(dashboardFragment.purchaseEditField, hashMap, "mobile");
        androidx.recyclerview.widget.FormSteps.putPref(dashboardFragment.prefs, "callbackid", hashMap, "list_id");
        androidx.recyclerview.widget.FormSteps.putPref(dashboardFragment.prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(dashboardFragment.prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(dashboardFragment.prefs, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(dashboardFragment.prefs, "latitude", hashMap, "latitude");
        // The chained helper returns the service whose getResponse builds the call from the
        // finished map. enqueue runs the call asynchronously and reports to the callback, so
        // onClick returns before any reply arrives.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(dashboardFragment.prefs, "longitude", hashMap, "longitude", ApiService.class)
                .getResponse(hashMap).enqueue(new OwnerActionResponseCallback(dashboardFragment));
    }
}
