/*
 * Submits a credit repayment from the IcStockNorms screen. After checking that an amount was
 * entered, it closes the bottom sheet and shows a wait dialog. It then builds a request map from
 * the amount field and session preferences and enqueues it through ApiService, with
 * NormsAlertResponseCallback handling the reply.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.investment.IcStockNorms;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DialogManager;
import util.StringUtils;

public final class RepayClickListener implements View.OnClickListener {
    public final IcStockNorms norms;

    public RepayClickListener(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onClick(View view) {
        // An empty amount only shows a toast; no request is made and the sheet stays open.
        if (StringUtils.isEmpty(this.norms.purchaseEditText, "")) {
            Toast.makeText(this.norms, "Enter Repay Amount", Toast.LENGTH_SHORT).show();
        } else {
            this.norms.bottomSheet.dismiss();
            DialogManager.getInstance().showInfo(this.norms, "Please Wait", "While Processing");
            HashMap hashMap = new HashMap();
            hashMap.put("type", "credit_repayment");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.norms.preferences, "userid", hashMap, "userid", "eDevice", "ANDROID");
            hashMap.put("admin_id", "10001");
            // The amount is taken straight from purchaseEditText, not from a stored preference.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(this.norms.purchaseEditText, hashMap, "amount");
            androidx.recyclerview.widget.FormSteps.putPref(this.norms.preferences, "roleid", hashMap, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(this.norms.preferences, "token", hashMap, "token");
            // network1, network2, networktype, latitude and longitude are copied from preferences
            // under the same names.
            androidx.recyclerview.widget.FormSteps.putPref(this.norms.preferences, "network1", hashMap, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(this.norms.preferences, "network2", hashMap, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(this.norms.preferences, "networktype", hashMap, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(this.norms.preferences, "latitude", hashMap, "latitude");
            // The same helper that adds "longitude" also creates the ApiService, whose getResponse
            // is then called with the completed map.
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(this.norms.preferences, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new NormsAlertResponseCallback(this.norms));
        }
    }
}
