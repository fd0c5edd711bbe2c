/*
 * Click handler for the paid stock credit repayment sheet. An empty amount field only shows a
 * toast. Otherwise it closes the sheet, shows progress, fills a parameter map from the amount
 * field and the user session, and sends it through ApiService.getResponse, with
 * PaidCreditlimitCallback handling the reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;

import app.util.AlertHelper;

import com.ixdenia.PaidCreditlimit;

import helpers.StringUtils;

import java.util.HashMap;

public final class PaidCreditRepayClickListener implements android.view.View.OnClickListener {
    public final PaidCreditlimit creditLimit;

    public PaidCreditRepayClickListener(PaidCreditlimit paidcreditlimit) {
        creditLimit = paidcreditlimit;
    }

    @Override
    public final void onClick(View view) {
        if (StringUtils.textEquals(creditLimit.purchaseEditText, ""))
            Toast.makeText(creditLimit, "Enter Repay Amount", Toast.LENGTH_SHORT).show();
        else {
            // The sheet is closed and progress is shown before any request work starts, so the
            // user cannot submit twice from the same sheet.
            creditLimit.bottomSheet.dismiss();
            AlertHelper.getInstance().showProgress(creditLimit, "Please Wait", "While Processing");
            HashMap map = new HashMap<>();
            map.put("type", "Paid_Stock_Credit_Repayment");
            // session values are copied into the request parameters
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(creditLimit.userSession, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("admin_id", "10001");
            // The amount is copied from purchaseEditText into the amount entry.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(creditLimit.purchaseEditText, map, "amount");
            androidx.recyclerview.widget.FormSteps.putPref(creditLimit.userSession, "roleid", map, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(creditLimit.userSession, "token", map, "token");
            androidx.recyclerview.widget.FormSteps.putPref(creditLimit.userSession, "network1", map, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(creditLimit.userSession, "network2", map, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(creditLimit.userSession, "networktype", map, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(creditLimit.userSession, "latitude", map, "latitude");
            // This last helper both adds longitude and creates the ApiService client. All other
            // entries are put before it, so the map is complete when getResponse(map) receives it.
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(creditLimit.userSession, "longitude", map, "longitude", ApiService.class)
                    .getResponse(map).enqueue(new PaidCreditlimitCallback(creditLimit));
        }
    }
}
