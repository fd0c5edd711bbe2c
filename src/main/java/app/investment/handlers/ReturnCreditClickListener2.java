/*
 * Sends a request to return part of the credit limit for an investment. An empty amount is
 * rejected with a toast. Otherwise the amount is stored in the session, a wait dialog is shown,
 * and the request map is built from session entries and fixed fields and enqueued with
 * StatusResponseCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import util.StringUtils;

public final class ReturnCreditClickListener2 implements View.OnClickListener {
    public final InvestmentActivity activity;
    public final Edittext_ipay input;

    public ReturnCreditClickListener2(InvestmentActivity activity, Edittext_ipay input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        if (StringUtils.isEmpty(this.input, "")) {
            Toast.makeText(this.activity, "Enter Amount", Toast.LENGTH_SHORT).show();
            // The early return keeps the wait dialog and the request from starting.
            return;
        }
        // Saved first because the request reads the amount back from the "returncredit" session
        // entry; reversing the order would send the previous value.
        this.activity.session.putText("returncredit", this.input.getText().toString());
        DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.session, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        hashMap.put("type", "Investment_Credit");
        hashMap.put("sub_type", "Return_Credit_Limit");
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.session, "returncredit", hashMap, "amount");
        // inv_id comes from the "investmentid" session entry, so it must be stored before this
        // click.
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.session, "investmentid", hashMap, "inv_id");
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.session, "roleid", hashMap, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.session, "token", hashMap, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(hashMap).enqueue(new StatusResponseCallback(this.activity));
    }
}
