/*
 * Sends a rename request for the current investment from InvestmentSeperateActivity. An empty name
 * field only shows a toast. Otherwise the name is saved in the session as "updatename", a progress
 * dialog is shown, a request map is built from fixed values and session entries, and the
 * ApiService call is queued with SeperateStatusCallback, which closes the dialog and shows the
 * result.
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

public final class EditNameClickListener implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay nameField;

    public EditNameClickListener(InvestmentSeperateActivity activity, Edittext_ipay nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public void onClick(View v) {
        InvestmentSeperateActivity a = activity;
        if (StringUtils.isEmpty(nameField, "")) {
            Toast.makeText(a, "Enter Name", Toast.LENGTH_SHORT).show();
        } else {
            // The name must be stored before the map is built, because the "name" parameter is
            // read back from the "updatename" session key rather than from the field.
            a.sessionStore.putText("updatename", nameField.getText().toString());
            DialogManager.getInstance().showInfo(a, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap<>();
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(a.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            String temp1 = "Investment_Credit";
            String temp2 = "Edit_Name";
            params.put("type", temp1);
            params.put("sub_type", temp2);
            // inv_id comes from the activity's investmentId, so that field must be set before this
            // click.
            params.put("inv_id", a.investmentId);
            androidx.recyclerview.widget.FormSteps.putPref(a.sessionStore, "updatename", params, "name");
            androidx.recyclerview.widget.FormSteps.putPref(a.sessionStore, "roleid", params, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(a.sessionStore, "token", params, "token", "appversion", "2.8.9");
            ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(
                            params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
            apiService.getResponse(params).enqueue(new SeperateStatusCallback(a));
        }
    }
}
