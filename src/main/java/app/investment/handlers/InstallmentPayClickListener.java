/*
 * Sends a Pay_Installment request for the current investment. After checking that the amount field
 * is filled, it saves the amount and the remarks into the session and shows a wait dialog. It then
 * builds the request by reading those session values back, along with the stored user, role, token
 * and investment id, and hands the reply to InvestmentActionCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import util.PrefsHelper;
import util.StringUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

import java.util.HashMap;

public final class InstallmentPayClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;
    public final Edittext_ipay amountField;
    public final Edittext_ipay remarksField;

    public InstallmentPayClickListener(InvestmentActivity activity, Edittext_ipay amountField, Edittext_ipay remarksField) {
        this.activity = activity;
        this.amountField = amountField;
        this.remarksField = remarksField;
    }

    @Override
    public final void onClick(View v) {
        Edittext_ipay field = this.amountField;
        InvestmentActivity act = this.activity;
        // An empty amount only shows a toast; nothing is saved or sent.
        if (StringUtils.isEmptyField(field, "")) {
            Toast.makeText(act, "Enter Installment Amount", Toast.LENGTH_SHORT).show();
        } else {
            // The save must come before the map is built, because the amount and remarks entries
            // below read these session keys; without it the request would carry stale or missing
            // values.
            PrefsHelper.saveFieldValue(field, act.session, "payinstallment");
            // Remarks are not checked and are stored even when empty, under the same key that is
            // read back for remarks below.
            act.session.putText("remarksvlaue", this.remarksField.getText().toString());
            DialogManager.getInstance().showInfo(act, "Please Wait", "While Processing");
            HashMap params = new HashMap<>();
            RequestParamSteps.putPrefAndValue(act.session, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("type", "Investment_Credit");
            params.put("sub_type", "Pay_Installment");
            FormSteps.putPref(act.session, "investmentid", params, "inv_id");
            FormSteps.putPref(act.session, "payinstallment", params, "amount");
            FormSteps.putPref(act.session, "remarksvlaue", params, "remarks");
            FormSteps.putPref(act.session, "roleid", params, "roleid");
            RequestParamSteps.putPrefAndValue(act.session, "token", params, "token", "appversion", "2.8.9");
            // The app version code is put directly here rather than through a helper.
            params.put("appversioncode", DashboardHelper.requestCode);
            RestClient.createApiInterface().getResponse(params).X(new InvestmentActionCallback(act));
        }
    }
}
