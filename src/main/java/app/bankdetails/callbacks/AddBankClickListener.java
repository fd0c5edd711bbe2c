/*
 * Checks the add-bank form on BankDetailsActivity and, once every field has text, sends an
 * add-bank request through an ApiService built by RestClient. Fields are checked in a fixed order,
 * and a short toast names only the first empty one, so a user with several blanks sees them one at
 * a time. The request map mixes constant values, values read from the activity's session store and
 * the text of the form fields. The reply goes to ActionResponseCallback, which is given the same
 * activity.
 */
package app.bankdetails.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;

import helpers.StringUtils;

import java.util.HashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AddBankClickListener implements View.OnClickListener {
    /**
     * The activity whose form fields, session store and selected bank name each click reads.
     */
    public final BankDetailsActivity activity;

    public AddBankClickListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String errorMsg;
        // The else-if chain stops at the first blank field; for example, with bank and account
        // name filled but account number empty, the toast reads "Enter Account number" and no
        // request is sent.
        if (StringUtils.textEquals(this.activity.bankNameEdit, "")) {
            errorMsg = "Select Bank";
        } else if (StringUtils.textEquals(this.activity.accountNotesEdit, "")) {
            errorMsg = "Enter Account Name";
        } else if (StringUtils.textEquals(this.activity.accountNumberEdit, "")) {
            errorMsg = "Enter Account number";
        } else if (StringUtils.textEquals(this.activity.ifscEdit, "")) {
            errorMsg = "Enter IFSC";
        } else if (StringUtils.textEquals(this.activity.branchEdit, "")) {
            errorMsg = "Enter Branch";
        } else if (StringUtils.textEquals(this.activity.cityEdit, "")) {
            errorMsg = "Enter City";
        } else {
            // The progress dialog is shown before the map is built, so the user sees it while the
            // asynchronous call runs.
            DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "Add_ReedemBank_Confrim");
            map.put("admin_id", "10001");
            FormSteps.putPref(this.activity.sessionStore, "token", map, "token");
            RequestParamSteps.putPrefAndValue(this.activity.sessionStore, "userid", map, "userid", "appversion", "2.8.9");
            map.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(this.activity.sessionStore, "roleid", map, "roleid");
            FormSteps.putPref(this.activity.sessionStore, "network1", map, "network1");
            FormSteps.putPref(this.activity.sessionStore, "network2", map, "network2");
            FormSteps.putPref(this.activity.sessionStore, "networktype", map, "networktype");
            // The bank name sent comes from the activity's selectedBankName field, not from the
            // bankNameEdit text that was checked above.
            map.put("bank_name", this.activity.selectedBankName);
            RequestParamSteps.putFieldText(this.activity.accountNotesEdit, map, "ac_name");
            RequestParamSteps.putFieldText(this.activity.accountNumberEdit, map, "ac_number");
            RequestParamSteps.putFieldText(this.activity.ifscEdit, map, "ifsc_code");
            RequestParamSteps.putFieldText(this.activity.branchEdit, map, "branch");
            map.put("city", this.activity.cityEdit.getText().toString());
            map.put("uid", "");
            // enqueue runs the call asynchronously, so onClick returns at once, and the return
            // skips the toast at the end.
            RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(map).enqueue(new ActionResponseCallback(this.activity));
            return;
        }
        Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
