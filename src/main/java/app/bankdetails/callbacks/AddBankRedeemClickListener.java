/*
 * Checks the same bank-account form as AddBankClickListener and sends the same request type when
 * every field has text. Only the first blank field is reported, in a toast. The map is built from
 * constants, session-store values and field text. This listener also adds the activity's
 * selectedBankId as uid and passes the reply to SimpleActionCallback instead of
 * ActionResponseCallback.
 */
package app.bankdetails.callbacks;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.wallettobank.BankDetailsActivity;

import helpers.StringUtils;

import java.util.HashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AddBankRedeemClickListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public AddBankRedeemClickListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        // Fields are tested in display order and the chain ends at the first empty one; with only
        // IFSC blank, the toast reads "Enter IFSC".
        if (StringUtils.textEquals(this.activity.bankNameEdit, "")) {
            message = "Select Bank";
        } else if (StringUtils.textEquals(this.activity.accountNotesEdit, "")) {
            message = "Enter Account Name";
        } else if (StringUtils.textEquals(this.activity.accountNumberEdit, "")) {
            message = "Enter Account number";
        } else if (StringUtils.textEquals(this.activity.ifscEdit, "")) {
            message = "Enter IFSC";
        } else if (StringUtils.textEquals(this.activity.branchEdit, "")) {
            message = "Enter Branch";
        } else if (StringUtils.textEquals(this.activity.cityEdit, "")) {
            message = "Enter City";
        } else {
            // Shown before the request is built so progress is visible while the asynchronous call
            // is pending.
            DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
            HashMap map = new HashMap();
            map.put("type", "Add_ReedemBank_Confrim");
            map.put("admin_id", "10001");
            FormSteps.putPref(this.activity.sessionStore, "token", map, "token");
            RequestParamSteps.putPrefAndValue(this.activity.sessionStore, "userid", map, "userid", "appversion", "2.8.9");
            FormSteps.putPref(this.activity.sessionStore, "roleid", map, "roleid");
            map.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(this.activity.sessionStore, "network1", map, "network1");
            FormSteps.putPref(this.activity.sessionStore, "network2", map, "network2");
            FormSteps.putPref(this.activity.sessionStore, "networktype", map, "networktype");
            // bank_name is taken from selectedBankName rather than from the bankNameEdit text that
            // passed the check.
            map.put("bank_name", this.activity.selectedBankName);
            RequestParamSteps.putFieldText(this.activity.accountNotesEdit, map, "ac_name");
            RequestParamSteps.putFieldText(this.activity.accountNumberEdit, map, "ac_number");
            RequestParamSteps.putFieldText(this.activity.ifscEdit, map, "ifsc_code");
            RequestParamSteps.putFieldText(this.activity.branchEdit, map, "branch");
            // City goes through the same field helper as the other text fields.
            RequestParamSteps.putFieldText(this.activity.cityEdit, map, "city");
            // The helper gets the map, the "uid" key, selectedBankId and ApiService.class, and its
            // result is the service whose getResponse call is enqueued; onClick returns before any
            // reply arrives.
            ServiceCallSteps.putAndCreateService(map, "uid", this.activity.selectedBankId, ApiService.class).getResponse(map).enqueue(new SimpleActionCallback(this.activity));
            return;
        }
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
