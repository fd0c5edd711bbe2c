/*
 * Handles the confirm tap for redeeming an investment to a bank account. It closes the popup,
 * locks the pay button, shows a wait dialog and sends an Investment_Credit request with the
 * selected bank, the stored "redeemtobank" amount and sub_type Reedem_Confirmation.
 * RedeemOtpResponseCallback handles the reply.
 */
package app.investment.handlers;

import android.view.View;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

import android.support.v4.media.ServiceCallSteps;

public final class RedeemToBankClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public RedeemToBankClickListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // Disabling the button stops repeated taps from queuing another request while this one
        // runs.
        activity.popupPayButton.setEnabled(false);
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("type", "Investment_Credit");
        params.put("inv_id", activity.investmentId);
        // Fills bank_id from the stored bank selection and sets sub_type.
        RequestParamSteps.putPrefAndValue(activity.sessionStore, "bankselection", params, "bank_id", "sub_type", "Reedem_Confirmation");
        FormSteps.putPref(activity.sessionStore, "redeemtobank", params, "amount");
        FormSteps.putPref(activity.sessionStore, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(activity.sessionStore, "token", params, "token", "appversion", "2.8.9");
        // The request is queued, so onClick returns before any reply.
        ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(params).enqueue(new RedeemOtpResponseCallback(activity));
    }
}
