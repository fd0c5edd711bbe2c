/*
 * Submits the add-member payment request. It shows a waiting dialog and gathers the form inputs,
 * stored session and network values and fixed request fields into one parameter map. It then posts
 * the map through ApiService, and RetailerSaveCallback handles the reply and dismisses the waiting
 * dialog.
 */
package app.retailer.forms;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;

import com.ixdenia.searchapp.RetalerAddRetailer;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import java.util.HashMap;

import app.api.ApiService;
import retrofit2.Call;

public final class ProcessPaymentClickListener implements View.OnClickListener {

    public final RetalerAddRetailer activity;

    public ProcessPaymentClickListener(RetalerAddRetailer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        RetalerAddRetailer act = this.activity;

        // Show loader
        DialogManager.getInstance().showInfo(act, "Please Wait", "While Processing");

        // Build params
        HashMap<String, String> hashMap = new HashMap<>();
        // Keys go to the server exactly as spelled, including Email with a capital E.
        hashMap.put("type", "addmember_processpayment");
        hashMap.put("userid", act.prefs.getText("userid"));
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        hashMap.put("roleid", act.prefs.getText("roleid"));
        hashMap.put("token", act.prefs.getText("token"));
        hashMap.put("full_name", act.nameinput.getText().toString());
        hashMap.put("mobile", act.mobileinput.getText().toString());
        hashMap.put("Email", act.emailinput.getText().toString());
        // stock and referralid are always sent as empty strings from this form.
        hashMap.put("stock", "");
        hashMap.put("referralid", "");
        // subAcTypes is set by RetailerItemSelectListener when the user picks an entry from the
        // parent list.
        hashMap.put("sub_ac_types", act.subAcTypes);
        hashMap.put("network1", act.prefs.getText("network1"));
        hashMap.put("network2", act.prefs.getText("network2"));
        hashMap.put("networktype", act.prefs.getText("networktype"));
        hashMap.put("latitude", act.prefs.getText("latitude"));
        hashMap.put("longitude", act.prefs.getText("longitude"));
        hashMap.put("appversion", "2.8.9");

        // Adds "appversioncode" and creates the API service
        ApiService apiService = ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class);

        // enqueue returns at once; the reply arrives later in RetailerSaveCallback.
        Call<Object> call = apiService.getResponse(hashMap);
        call.enqueue(new RetailerSaveCallback(act));
    }
}
