/*
 * Sends a Use_Credit_Limit request for the current investment. After checking that the amount is
 * filled, it saves the amount to the session under "creditamount" and shows a wait dialog. It then
 * builds the request from that value plus the stored investment id, user, role and token, and
 * passes the reply to InvestmentStatusCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import util.StringUtils;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

import java.util.HashMap;

import android.support.v4.media.ServiceCallSteps;

public final class UseCreditLimitClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;
    public final Edittext_ipay amountField;

    public UseCreditLimitClickListener(InvestmentActivity activity, Edittext_ipay amountField) {
        this.activity = activity;
        this.amountField = amountField;
    }

    @Override
    public final void onClick(View v) {
        Edittext_ipay field = this.amountField;
        InvestmentActivity act = this.activity;
        // An empty amount only shows a toast; no session write or request happens.
        if (StringUtils.isEmptyField(field, "")) {
            Toast.makeText(act, "Enter Amount", Toast.LENGTH_SHORT).show();
        } else {
            // This must be saved before the map is built, since the amount entry below reads this
            // key back from the session.
            act.session.putText("creditamount", field.getText().toString());
            DialogManager.getInstance().showInfo(act, "Please Wait", "While Processing");
            HashMap params = new HashMap<>();
            RequestParamSteps.putPrefAndValue(act.session, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("type", "Investment_Credit");
            params.put("sub_type", "Use_Credit_Limit");
            FormSteps.putPref(act.session, "creditamount", params, "amount");
            FormSteps.putPref(act.session, "investmentid", params, "inv_id");
            FormSteps.putPref(act.session, "roleid", params, "roleid");
            RequestParamSteps.putPrefAndValue(act.session, "token", params, "token", "appversion", "2.8.9");
            // Adds the version code and queues the call; onClick returns before the reply.
            ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(params).enqueue(new InvestmentStatusCallback(act));
        }
    }
}
