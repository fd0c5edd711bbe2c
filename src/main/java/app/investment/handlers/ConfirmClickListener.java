/*
 * Handles the confirm tap for redeeming an investment to the wallet. It closes the popup, locks
 * the pay button, shows a wait dialog and sends an Investment_Credit request with sub_type
 * Redeem2Wallet_Redeem. The amount comes from the session value stored under "redeemtowallet", and
 * RedeemResponseCallback receives the reply.
 */
package app.investment.handlers;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

public final class ConfirmClickListener implements View.OnClickListener {
        public final InvestmentSeperateActivity activity;

        public ConfirmClickListener(InvestmentSeperateActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // The null and isShowing check lets the tap go on even if the popup was never created
            // or is already closed.
            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
            // Disabling the button stops a second tap from sending a duplicate redeem while this
            // request is pending.
            activity.popupPayButton.setEnabled(false);
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap params = new HashMap<>();
            RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("type", "Investment_Credit");
            // inv_id comes from the activity field, not from the session like the other values.
            params.put("inv_id", activity.investmentId);
            params.put("sub_type", "Redeem2Wallet_Redeem");
            FormSteps.putPref(activity.sessionStore, "redeemtowallet", params, "amount");
            FormSteps.putPref(activity.sessionStore, "roleid", params, "roleid");
            RequestParamSteps.putPrefAndValue(activity.sessionStore, "token", params, "token", "appversion", "2.8.9");
            ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(params).enqueue(new RedeemResponseCallback(activity));
        }
}
