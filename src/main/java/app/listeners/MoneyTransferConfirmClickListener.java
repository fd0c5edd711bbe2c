/*
 * Builds and sends the money-transfer confirm request on a click. It records the start time,
 * closes any open popup, makes a new dummy value and disables the confirm button. It then gathers
 * the request map from the activity's fields, its preferences, the session, its extra parameters
 * and any stored "rdata" maps, and queues the call with MoneyTransferCallback2 handling the reply.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import app.api.ApiService;
import helpers.PrefsHelper;
import maps.MapEntryHelper;
import retrofit2.Call;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MoneyTransferConfirmClickListener implements View.OnClickListener {
    public final MoneytransferActivity activity;
    public MoneyTransferConfirmClickListener(MoneytransferActivity a) { this.activity = a; }
    @Override
    public final void onClick(View v) {

        // Time of day only, for example "14:05:09", in the device's default time zone.
        DateFormat format = new SimpleDateFormat("HH:mm:ss");

        activity.prefs.putText("starttime",format.format(new Date()));


        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss(); // Dismiss the popup window
        }

        // Kept on the activity and also sent as the "dummy" parameter.
        activity.dummyValue = String.valueOf(activity.generateDummyValue());


        // Disabled before any parameter is gathered, so the button stays disabled even if building
        // the request throws.
        activity.confirmButton.setEnabled(false);

        activity.prepareRequest();
        // A later put with the same key replaces the earlier value; "appversion" gets the same
        // value twice.
        HashMap<String,String> params = new HashMap<>();
        params.put("type","MoneyTransferConfirm");
        params.put("eDevice", "ANDROID");
        params.put("account", activity.accountNumber);
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        androidx.appcompat.widget.TextSteps.putFieldText(activity.amountField, params, "amount");
        params.put("ifsc", activity.ifscCode);
        params.put("admin_id","10001");
        params.put("bene_name", activity.beneName);
        params.put("bene_id", activity.beneId);
        // getSelectedItem returns null when nothing is selected, and the toString call then throws
        // before any request is sent.
        params.put("mode", activity.modeSpinner.getSelectedItem().toString());
        StringBuilder builder = new StringBuilder("");
        androidx.recyclerview.widget.ListSteps.putPrefAfterText(activity.prefs, "token", builder, params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs,"userid",params,"userid");
        params.put("provider_key",activity.providerKey);
        params.put("appversion", "2.8.9");

        params.put("cust_name",app.utils.PrefsHelper.putPref(activity.prefs,"roleid",params,"roleid").userName);
        params.put("bene_bank", activity.beneBank);



        params.put("appversion","2.8.9");
        params.put("appversioncode", AppUtils2.JsonUtils.appVersionCode);


        params.put("dummy",activity.dummyValue);

        if(activity.extraParams != null && activity.extraParams.size() > 0)
        {

            for (Map.Entry field : activity.extraParams.entrySet()) {

                MapEntryHelper.putEntry(field, params, field.getKey().toString());


            }
        }

        // "router" carries routerValue only when the stored "routearr" list is non-empty;
        // otherwise it is sent as "".
        if(activity.getArrayList("routearr") != null && activity.getArrayList("routearr").size() > 0)
        {

            params.put("router",activity.routerValue);
        }else
        {
            params.put("router","");

        }

        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs,"network1",params,"network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs,"network2",params,"network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs,"networktype",params,"networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs,"latitude",params,"latitude");
        params.put("longitude",activity.prefs.getText("longitude"));


        if(activity.getArrayList("rdata") != null && activity.getArrayList("rdata").size() > 0)
        {

            // Each "rdata" element is cast to HashMap and all its entries are copied into params;
            // an element of any other type throws ClassCastException.
            for(int i =0; i < activity.getArrayList("rdata").size(); i++) {

                for (Map.Entry field : (Set<Map.Entry>) ((HashMap) activity.getArrayList("rdata").get(i)).entrySet()) {

                    MapEntryHelper.putEntry(field, params, field.getKey().toString());


                }

            }

        }



        Call<Object> call = RestClient.getClient().b(ApiService.class).getResponse(params);



        // enqueue returns at once; MoneyTransferCallback2 receives the reply or the failure later.
        call.enqueue(new MoneyTransferCallback2(activity));

    }
}
