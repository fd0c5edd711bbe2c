/*
 * Starts a redeem estimate request from the bank-details screen. On click it checks the amount
 * field, then closes the popup, builds a string parameter map and sends it through ApiService. The
 * reply goes to EstimateResponseCallback, which reads and updates the same activity.
 */
package app.bankdetails.callbacks;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.LoadingDialog;
import util.StringUtils;

import java.util.HashMap;

public final class RedeemRequestClickListener implements View.OnClickListener {

    public final BankDetailsActivity activity;

    public RedeemRequestClickListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty amount stops here with a toast; no request is sent and the popup stays open.
        if (StringUtils.isEmpty(activity.accountNotesEdit, "")) {
            Toast.makeText(DashboardHelper.appContext, "Enter Amount", Toast.LENGTH_SHORT).show();
        } else {
            activity.popupWindow.dismiss();
            HashMap<String, String> params = RequestSteps.showWaitAndNewMap(LoadingDialog.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
            params.put("type", "Redeem_Request_Estimate");

            // Each helper call below is given activity.sessionStore, a preference name, the map
            // and one or more parameter names. The amount comes from accountNotesEdit and ref_id
            // from refIdEdit.
            RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");

            params.put("admin_id", "10001");

            FormSteps.putPref(activity.sessionStore, "roleid", params, "roleid");

            FormSteps.putPref(activity.sessionStore, "token", params, "token");

            FormSteps.putPref(activity.sessionStore, "network1", params, "network1");

            FormSteps.putPref(activity.sessionStore, "network2", params, "network2");

            FormSteps.putPref(activity.sessionStore, "networktype", params, "networktype");

            FormSteps.putPref(activity.sessionStore, "latitude", params, "latitude");

            RequestParamSteps.putPrefAndValue(activity.sessionStore, "longitude", params, "longitude", "uid", "");

            RequestParamSteps.putPrefAndValue(activity.sessionStore, "redeemvalue", params, "sub_type", "mode", "");

            RequestParamSteps.putFieldText(activity.accountNotesEdit, params, "amount");

            params.put("ref_id", activity.refIdEdit.getText().toString());

            // enqueue returns at once; the reply arrives later in EstimateResponseCallback, which
            // closes the shared LoadingDialog.
            RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(params).enqueue(new EstimateResponseCallback(activity));
        }
    }

}
