/*
 * Sends a request to redeem an investment to a bank account. It checks the bank field and then the
 * amount field, showing a toast and stopping at the first empty one. The amount is saved in the
 * session store, and a request map is built from session values, fixed type fields and the
 * activity's investmentId. The app version code is added, the ApiService created, and the reply
 * handed to InvestmentDetailCallback.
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

public final class RedeemToBankClickListener2 implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay bankField;
    public final Edittext_ipay amountField;

    public RedeemToBankClickListener2(InvestmentSeperateActivity activity, Edittext_ipay bankField, Edittext_ipay amountField) {
        this.activity = activity;
        this.bankField = bankField;
        this.amountField = amountField;
    }

    @Override
    public final void onClick(View view) {
        // The bank is checked before the amount, so with both empty only "Select Bank" is shown.
        if (StringUtils.isEmpty(bankField, "")) {
            Toast.makeText(activity, "Select Bank", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(amountField, "")) {
            Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsStore sessionStore = activity.sessionStore;
        String redeemToBankAmount = amountField.getText().toString();
        // The amount is stored under redeemtobank before the request is built, because the
        // request's amount field is filled from that key.
        sessionStore.putText("redeemtobank", redeemToBankAmount);
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> input = new HashMap<>();
        // fill the request from stored session values
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", input, "userid", "eDevice", "ANDROID");
        input.put("admin_id", "10001");
        input.put("type", "Investment_Credit");
        String investmentId = activity.investmentId;
        input.put("inv_id", investmentId);
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "subtypevalue", input, "sub_type");
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "redeemtobank", input, "amount");
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "roleid", input, "roleid");
        // bank_id comes from the bankselection session key, not from bankField, whose text is only
        // checked for emptiness here.
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "bankselection", input, "bank_id");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.sessionStore, "token", input, "token", "appversion", "2.8.9");
        // This call adds appversioncode to the map and returns the service, so the map is complete
        // before getResponse.
        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(input, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getResponse(input);
        call.enqueue(new InvestmentDetailCallback(activity));
    }
}
