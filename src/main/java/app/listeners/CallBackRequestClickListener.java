/*
 * Sends a customer-care callback request with the same fields as the bank-details listener, but
 * from RechargeReportFragment, using its search input and preference store. After an empty-field
 * check it closes the bottom sheet, shows a wait dialog through DialogManager, fills a form map,
 * and enqueues the call with PaymentResponseCallback, which receives the fragment.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import text.StringUtils;
import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ParamPutter;
import androidx.recyclerview.widget.RetrofitClient;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

import retrofit2.Call;

public final class CallBackRequestClickListener implements View.OnClickListener {
    public final RechargeReportFragment fragment;

    public CallBackRequestClickListener(RechargeReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        RechargeReportFragment fragmentInstance = this.fragment;
        // An empty search input shows a toast and returns without sending a request.
        if (StringUtils.textEquals(fragmentInstance.searchinput, "")) {

            Toast.makeText(fragmentInstance.getActivity(), "Enter Number", Toast.LENGTH_SHORT).show();
        } else {

            fragmentInstance.bottomSheet.dismiss();
            // The wait dialog goes through the shared DialogManager instance rather than a dialog
            // object held by the fragment.
            DialogManager.getInstance().showInfo(fragmentInstance.getContext(), "Please Wait", "While Processing");

            HashMap responseMap = new HashMap<>();
            responseMap.put("type", "customer_care_CallBack");
            FormFieldPutter.putPrefAndValue(fragmentInstance.preferenceStore, "token", responseMap, "token", "admin_id", "10001");
            FormFieldPutter.putPrefAndValue(fragmentInstance.preferenceStore, "userid", responseMap, "userid", "eDevice", "ANDROID");
            responseMap.put("appversion", "2.8.9");
            responseMap.put("appversioncode", DashboardHelper.requestCode);
            // Unlike the bank-details listener, roleid is added here and longitude comes last
            // through the helper that also creates the service; a HashMap keeps no insertion
            // order, so this order changes nothing in what is sent.
            ParamPutter.putPref(fragmentInstance.preferenceStore, "roleid", responseMap, "roleid");
            FormFieldPutter.putText(fragmentInstance.searchinput, responseMap, "mobile");
            ParamPutter.putPref(fragmentInstance.preferenceStore, "callbackid", responseMap, "list_id");
            ParamPutter.putPref(fragmentInstance.preferenceStore, "network1", responseMap, "network1");
            ParamPutter.putPref(fragmentInstance.preferenceStore, "network2", responseMap, "network2");

            ParamPutter.putPref(fragmentInstance.preferenceStore, "networktype", responseMap, "networktype");
            ParamPutter.putPref(fragmentInstance.preferenceStore, "latitude", responseMap, "latitude");

            ApiService apiService = RetrofitClient.putPrefAndCreate(fragmentInstance.preferenceStore, "longitude", responseMap, "longitude", ApiService.class);

            Call<Object> call = apiService.getResponse(responseMap);

            // The reply is handled asynchronously by PaymentResponseCallback, which gets this
            // fragment.
            call.enqueue(new PaymentResponseCallback(fragmentInstance));


        }
    }
}
