package app.ui3;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

/**
 * Confirm of the verify-amount popup that AccountVerifyClickListener opens for an account still
 * pending verification (fewer than 3 attempts). An empty amount is refused with a toast;
 * otherwise the popup closes and the account is validated with the entered amount, the same
 * Redeem_Bank_Validate request that BankValidateClickListener sends, answered by
 * ResponseCallback.
 */
public final class RedeemClickListener implements View.OnClickListener {
    public final BankAccountAdapter owner;

    public RedeemClickListener(BankAccountAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String amount = owner.amountEdit.getText().toString();
        if (amount.equals("")) {
            Toast.makeText(DashboardHelper.appContext, "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        BankAccountAdapter.sharedPopup.dismiss();
        HashMap<String, String> param = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        param.put("type", "Redeem_Bank_Validate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(owner.prefStore, "userid", param, "userid", "eDevice", "ANDROID");
        param.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "roleid", param, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "token", param, "token");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "network1", param, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "network2", param, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "networktype", param, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "latitude", param, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "longitude", param, "longitude");
        param.put("amount", amount);
        ApiService service = android.support.v4.media.ServiceCallSteps.putAndCreateService(param, "uid", owner.uid, ApiService.class);
        service.getResponse(param).enqueue(new ResponseCallback(owner));
    }
}
