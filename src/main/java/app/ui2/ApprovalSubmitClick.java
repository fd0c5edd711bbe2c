/*
 * Submits an approval decision. It does nothing but warn until a status has been chosen, then
 * saves the remarks text and shows a wait dialog. It builds the request map from fixed fields and
 * stored preferences and posts it through ApiService, with ApprovalResponseCallback handling the
 * reply.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.accountsbook.ApprovalPendingActivity;

import java.util.HashMap;

import app.api.ApiService;
import app.helpers.StringUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ApprovalSubmitClick implements View.OnClickListener {
    public final ApprovalPendingActivity activity;
    public final Edittext_ipay editText;

    public ApprovalSubmitClick(ApprovalPendingActivity activity, Edittext_ipay editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        ApprovalPendingActivity act = activity;
        // An empty statusInput only shows a toast; no request is built or sent.
        if (StringUtils.textEquals(act.statusInput, "")) {
            Toast.makeText(act, "Select Status", Toast.LENGTH_SHORT).show();
        } else {
            // The remarks are stored before the map is built, so the "ca_remarks" preference read
            // below carries the current text.
            act.prefs.putText("ca_remarks", editText.getText().toString());
            DialogManager.getInstance().showInfo(act, "Please Wait", "While Processing");

            HashMap postData = new HashMap<>();
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(act.prefs, "userid", postData, "userid", "eDevice", "ANDROID");
            postData.put("admin_id", "10001");
            postData.put("type", "CA");
            postData.put("sub_type", "APPROVAL");
            postData.put("ca_type", "CONFIRM");

            // Preferences are copied into the request under the server's field names; for example,
            // the "ca_bus_id" preference is sent as "ca_id".
            androidx.recyclerview.widget.FormSteps.putPref(act.prefs, "ca_bus_id", postData, "ca_id");
            androidx.recyclerview.widget.FormSteps.putPref(act.prefs, "ca_status", postData, "ca_status");
            androidx.recyclerview.widget.FormSteps.putPref(act.prefs, "ca_remarks", postData, "ca_remarks");
            androidx.recyclerview.widget.FormSteps.putPref(act.prefs, "roleid", postData, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(act.prefs, "token", postData, "token", "appversion", "2.8.9");

            // The map with every entry added is handed over together with the "appversioncode" key
            // and DashboardHelper.requestCode, and the helper returns the ApiService that sends
            // it.
            ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(postData, "appversioncode", DashboardHelper.requestCode, ApiService.class);
            apiService.getResponse(postData).enqueue(new ApprovalResponseCallback(act));
        }
    }
}
