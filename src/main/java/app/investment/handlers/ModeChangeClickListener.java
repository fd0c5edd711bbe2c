/*
 * Submits a mode change for the current investment from InvestmentSeperateActivity. If no mode has
 * been picked, it only shows a toast. Otherwise it saves the remarks to the session, shows a
 * progress dialog, builds a request map from fixed values and session entries, and queues the
 * ApiService call with ActivityStatusRefreshCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.utils.StringUtils;

public final class ModeChangeClickListener implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay modeField;
    public final Edittext_ipay remarksField;

    public ModeChangeClickListener(InvestmentSeperateActivity activity, Edittext_ipay modeField,
            Edittext_ipay remarksField) {
        this.activity = activity;
        this.modeField = modeField;
        this.remarksField = remarksField;
    }

    @Override
    public void onClick(View v) {
        InvestmentSeperateActivity a = activity;
        // Only the mode field is checked here; remarks may be left empty.
        if (StringUtils.isEmpty(modeField, "")) {
            Toast.makeText(a, "Select Mode ", Toast.LENGTH_SHORT).show();
        } else {
            a.sessionStore.putText("modesremarks", remarksField.getText().toString());
            DialogManager.getInstance().showInfo(a, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap<>();
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(a.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            String temp1 = "Investment_Credit";
            String temp2 = "Mode_Change";
            params.put("type", temp1);
            params.put("sub_type", temp2);
            params.put("inv_id", a.investmentId);
            // The mode parameter comes from the "modevalue" session key, which
            // ModeSelectDialogClickListener writes when a mode is chosen, not from modeField; the
            // remarks are read back from the "modesremarks" key saved above.
            androidx.recyclerview.widget.FormSteps.putPref(a.sessionStore, "modevalue", params, "mode");
            androidx.recyclerview.widget.FormSteps.putPref(a.sessionStore, "modesremarks", params, "remarks");
            androidx.recyclerview.widget.FormSteps.putPref(a.sessionStore, "roleid", params, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(a.sessionStore, "token", params, "token", "appversion", "2.8.9");
            ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(
                            params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
            apiService.getResponse(params).enqueue(new ActivityStatusRefreshCallback(a));
        }
    }
}
