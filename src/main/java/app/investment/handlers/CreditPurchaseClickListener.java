/*
 * Submits a credit purchase from the IcStockNorms screen. An empty purchase field only shows a
 * toast. Otherwise the bottom sheet closes, a wait dialog appears, and a credit_purchase request
 * is queued, built from the typed amount and from stored session, network and location values;
 * NormsDialogResponseCallback handles the reply and clears the field.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import util.StringUtils;
import app.api.ApiService;
import app.prefs.DialogManager;

import com.ixdenia.investment.IcStockNorms;

import java.util.HashMap;

public final class CreditPurchaseClickListener implements View.OnClickListener {
    public final IcStockNorms norms;

    public CreditPurchaseClickListener(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onClick(View v) {
        IcStockNorms act = norms;
        // Validation happens before any UI change, so an empty amount leaves the bottom sheet open
        // for correction.
        if (StringUtils.isEmptyField(act.purchaseEditText, "")) {
            Toast.makeText(act, "Enter Purchase Amount", Toast.LENGTH_SHORT).show();
        } else {
            act.bottomSheet.dismiss();
            DialogManager.getInstance().showInfo(act, "Please Wait", "While Processing");
            HashMap params = new HashMap<>();
            params.put("type", "credit_purchase");
            RequestParamSteps.putPrefAndValue(act.preferences, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            // The amount is taken from the edit text directly, not from a stored preference.
            RequestParamSteps.putFieldText(act.purchaseEditText, params, "amount");
            FormSteps.putPref(act.preferences, "roleid", params, "roleid");
            FormSteps.putPref(act.preferences, "token", params, "token");
            FormSteps.putPref(act.preferences, "network1", params, "network1");
            FormSteps.putPref(act.preferences, "network2", params, "network2");
            FormSteps.putPref(act.preferences, "networktype", params, "networktype");
            FormSteps.putPref(act.preferences, "latitude", params, "latitude");
            // Adds longitude and yields the service that sends the finished map; the call is
            // queued, so onClick returns at once.
            RequestSteps.putPrefAndCreate(act.preferences, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new NormsDialogResponseCallback(act));
        }
    }
}
