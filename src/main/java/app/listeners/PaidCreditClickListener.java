/*
 * On tap, checks the purchase amount, closes the bottom sheet and shows a wait dialog. It then
 * sends a "Paid_Stock_Credit_Purchase" request built from the amount and from values keyed in the
 * activity's userSession. PaidCreditlimitCallback receives the reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.helpers.StringUtils;
import app.util.AlertHelper;

import com.ixdenia.PaidCreditlimit;

import java.util.HashMap;

public final class PaidCreditClickListener implements View.OnClickListener {
    public final PaidCreditlimit activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        PaidCreditlimit paidCreditlimit = this.activity;
        // An empty amount stops here with a toast, leaving the bottom sheet open and sending
        // nothing.
        if (StringUtils.isEmpty(paidCreditlimit.purchaseEditText, "")) {
            Toast.makeText(paidCreditlimit, "Enter Purchase Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        paidCreditlimit.bottomSheet.dismiss();
        // The wait dialog goes up only after validation passes.
        AlertHelper.getInstance().showInfo(paidCreditlimit, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "Paid_Stock_Credit_Purchase");
        // This call receives both the "userid" key pair and the extra field pair eDevice =
        // ANDROID.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(paidCreditlimit.userSession, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(paidCreditlimit.purchaseEditText, hashMap, "amount");
        androidx.recyclerview.widget.FormSteps.putPref(paidCreditlimit.userSession, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(paidCreditlimit.userSession, "token", hashMap, "token");
        androidx.recyclerview.widget.FormSteps.putPref(paidCreditlimit.userSession, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(paidCreditlimit.userSession, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(paidCreditlimit.userSession, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(paidCreditlimit.userSession, "latitude", hashMap, "latitude");
        // The last helper is given the longitude keys and ApiService.class, and returns the
        // ApiService instance whose getResponse call is enqueued with this same map.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(paidCreditlimit.userSession, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new PaidCreditlimitCallback(paidCreditlimit));
    }

    public PaidCreditClickListener(PaidCreditlimit paidCreditlimit) {
        this.activity = paidCreditlimit;
    }
}
