/*
 * On a tap, collects parameters for a "Redeem_Bank_Validate" request into a map and sends them
 * through ApiService.getResponse. The reply goes to a ResponseCallback bound to the same
 * BankAccountAdapter. The map comes from RequestSteps.showWaitAndNewMap, which is also given the
 * dialog manager and the "Please Wait" texts. The remaining values are drawn from the adapter's
 * prefStore and uid.
 */
package app.ui3;

import android.view.View;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

/**
 * BankValidateClickListener - Click Listener for Bank Validation
 */
public class BankValidateClickListener implements View.OnClickListener {
    public final BankAccountAdapter owner;
    
    public BankValidateClickListener(BankAccountAdapter outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(final View v) {
        
        HashMap<String, String> param = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        param.put("type", "Redeem_Bank_Validate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(owner.prefStore, "userid", param, "userid", "eDevice", "ANDROID");
        // admin_id is a fixed value, not read from preferences.
        param.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "roleid", param, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "token", param, "token");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "network1", param, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "network2", param, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "networktype", param, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "latitude", param, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(owner.prefStore, "longitude", param, "longitude");
        ApiService dashboardService = android.support.v4.media.ServiceCallSteps.putAndCreateService(param, "uid", owner.uid, ApiService.class);
        // The call is enqueued, so onClick returns at once and the reply arrives later in
        // ResponseCallback.
        dashboardService.getResponse(
                param).enqueue(new ResponseCallback(owner));
    }
}
