/*
 * Sends the investment confirmation request when the confirm button is tapped. It closes any open
 * popup, disables the button, and shows a wait dialog. It then builds a string map of request
 * fields, mostly pairing session keys with request keys, with fixed values for type, sub_type,
 * device and admin. Entries from the activity's returnData are added last. The map is posted
 * through a logging Retrofit ApiService, and the reply goes to OtpRequestCallback.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.utils.PrefsHelper;

public final class ConfirmInvestmentClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public ConfirmInvestmentClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        // The popup is checked for null and visibility so a click with no popup open goes straight
        // on to the request.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // A disabled button fires no further clicks, so repeated taps cannot send a second request
        // while it stays disabled.
        activity.confirmButton.setEnabled(false);
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        // fill the request from stored session values
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("type", "Investment_Credit");
        params.put("sub_type", "CONFIRM");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "icinvestmentamount", params, "amount");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "inv_type", params, "plan_type");
        // ptype is sent only for the "Regular" plan; for example, inv_type "Regular" adds ptype
        // from modevalue, while any other plan type sends no ptype.
        if (PrefsHelper.valueEquals(activity.session, "inv_type", "Regular")) {
            androidx.recyclerview.widget.FormSteps.putPref(activity.session, "modevalue", params, "ptype");
        }
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "dateslot", params, "scheme_date");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "icinvestmentname", params, "inv_name");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "icwhatsappvalue", params, "whatsapp");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "ref_userid", params, "ref_userid");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "inv_id", params, "scheme_id");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "roleid", params, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "token", params, "token", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        HashMap<String, String> extraParams = activity.returnData;
        // A null or empty returnData is skipped, so the request then carries only the fixed
        // fields.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry entry : activity.returnData.entrySet()) {
                // Each extra entry is handed to putEntryValue with its own key after every fixed
                // field has been placed.
                NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
            }
        }
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = apiService.getResponse(params);
        // enqueue runs the call in the background, and OtpRequestCallback receives the reply on
        // completion.
        call.enqueue(new OtpRequestCallback(this.activity));
    }
}
