/*
 * Sends a credit purchase request from InvestmentActivity. It requires a purchase amount, closes
 * the bottom sheet, and shows a wait dialog. It builds a request map with type credit_purchase,
 * the amount taken straight from the field, and session values for user, role, token, network and
 * location. The last helper call adds longitude and creates the ApiService. The reply goes to
 * PurchaseResponseCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.investment.InvestmentActivity;

import java.util.HashMap;

import retrofit2.Call;
import app.api.ApiService;
import app.prefs.DialogManager;
import app.utils.StringUtils;

public final class PurchaseClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public PurchaseClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        // The check comes before the sheet is dismissed, so an empty amount leaves the sheet open
        // with a toast.
        if (StringUtils.isEmpty(activity.purchaseField, "")) {
            Toast.makeText(activity, "Enter Purchase Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.bottomSheet.dismiss();
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "credit_purchase");
        // fill the request from stored session values
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // Unlike the other fields, amount is read from the field's text rather than from the
        // session store.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.purchaseField, params, "amount");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "latitude", params, "latitude");
        // This single call adds longitude to the map and returns the service, so every field is in
        // place before getResponse.
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.session, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new PurchaseResponseCallback(this.activity));
    }
}
