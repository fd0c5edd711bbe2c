/*
 * Submits a request to use part of the credit limit on an investment. It checks that the amount
 * field is filled, then saves the amount in the session store. A string map of request fields is
 * built from session values, fixed type fields and the activity's investmentId. ServiceCallSteps
 * adds the app version code and creates the ApiService. The reply is handled by
 * ActivityStatusRetryCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

import retrofit2.Call;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.utils.StringUtils;

public final class CreditUseClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay amountField;

    public CreditUseClickListener(InvestmentSeperateActivity investmentSeperateActivity, Edittext_ipay amountField) {
        this.activity = investmentSeperateActivity;
        this.amountField = amountField;
    }

    @Override
    public final void onClick(View view) {
        // An empty amount shows a toast and returns before any state changes or any request is
        // sent.
        if (StringUtils.isEmpty(amountField, "")) {
            Toast.makeText(activity, "Enter Credit Limit Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsStore sessionStore = activity.sessionStore;
        String creditAmount = amountField.getText().toString();
        // The typed amount is saved under usecreditamount before the request is built, because the
        // amount field of the request is filled from that same session key.
        sessionStore.putText("usecreditamount", creditAmount);
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> input = new HashMap<>();
        // fill the request from stored session values
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", input, "userid", "eDevice", "ANDROID");
        input.put("admin_id", "10001");
        input.put("type", "Investment_Credit");
        // sub_type comes from the session, so the kind of credit action is whatever subtypevalue
        // holds when the button is tapped.
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "subtypevalue", input, "sub_type");
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "usecreditamount", input, "amount");
        String investmentId = activity.investmentId;
        // inv_id comes from the activity field, not from the session store.
        input.put("inv_id", investmentId);
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "roleid", input, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.sessionStore, "token", input, "token", "appversion", "2.8.9");
        // This call adds appversioncode to the map and returns the service in one step, so the map
        // is complete before getResponse reads it.
        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(input, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getResponse(input);
        call.enqueue(new ActivityStatusRetryCallback(this.activity));
    }
}
