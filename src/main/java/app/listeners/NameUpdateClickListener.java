/*
 * Click handler that checks first name, last name and PIN code on the money transfer screen, then
 * sends a "Remiter_Name_Update" request. The three values are first saved to preferences and then
 * read back from there into the request, so the saves must come before the parameter steps. Each
 * map entry in each element of the activity's "rdata" list is handed to
 * NotificationIntentHelper.putEntryValue with its key and the parameter map, after the fixed
 * fields. MoneyTransferCallback3 handles the reply with the same activity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.Views.Edittext_ipay;
import helpers.PrefsHelper;
import helpers.StringUtils;
import util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NameUpdateClickListener implements View.OnClickListener {

    public final MoneytransferActivity activity;
    public final Edittext_ipay firstNameField;
    public final Edittext_ipay lastNameField;
    public final Edittext_ipay pinField;

    public NameUpdateClickListener(MoneytransferActivity activity, Edittext_ipay firstNameField, Edittext_ipay lastNameField, Edittext_ipay pinField) {
        this.activity = activity;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.pinField = pinField;
    }

    @Override
    public void onClick(View v) {
        // Checks stop at the first empty field and show a short toast for it; in that case nothing
        // is saved or sent.
        if (StringUtils.isEmpty(firstNameField, "")) {
            Toast.makeText(activity, "Enter First Name", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(lastNameField, "")) {
            Toast.makeText(activity, "Enter Last Name ", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(pinField, "")) {
            Toast.makeText(activity, "Enter PIN Code", Toast.LENGTH_SHORT).show();
        } else {
            PrefsHelper.saveText(firstNameField, activity.prefs, "updatefull_name");
            PrefsHelper.saveText(lastNameField, activity.prefs, "updatelastname");
            // Saved under "updatepincode" so that the "pinCode" step below can read it back.
            activity.prefs.putText("updatepincode", pinField.getText().toString());
            activity.showLoader();
            HashMap<String, String> params = new HashMap();
            params.put("type", "Remiter_Name_Update");
            params.put("admin_id", "10001");
            params.put("eDevice", "ANDROID");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", params, "token");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "userid", params, "userid");
            // The helper adds the role id and returns a session object, whose mobile number
            // becomes the "mobile" entry.
            params.put("mobile", PrefsHelper.putAndGetSession(activity.prefs, "roleid", params, "roleid").mobileNumber);
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "updatefull_name", params, "firstName");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "updatelastname", params, "lastName");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "updatepincode", params, "pinCode");
            // The opcode is taken from the activity field as it stands at click time.
            params.put("opcode", activity.opcode);
            params.put("action", "SEND");
            params.put("appversion", "2.8.9");
            params.put("appversioncode", JsonUtils.appVersionCode);
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network1", params, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network2", params, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "networktype", params, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "latitude", params, "latitude");
            // Longitude is read through the static PrefsStore.getText rather than through the
            // activity's prefs.
            params.put("longitude", app.prefs.PrefsStore.getText("longitude"));
            // rdata is fetched again for each check and each loop pass; a null or empty list adds
            // nothing.
            if (activity.getListData("rdata") != null && activity.getListData("rdata").size() > 0) {
                for (int i = 0; i < activity.getListData("rdata").size(); i++) {
                    for (Map.Entry p : (Set<Map.Entry>) ((HashMap) activity.getListData("rdata").get(i)).entrySet()) {
                        NotificationIntentHelper.putEntryValue(p, params, p.getKey().toString());
                    }
                }
            }
            // The request goes through a logging Retrofit client and runs asynchronously, so
            // onClick returns before any reply arrives.
            RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new MoneyTransferCallback3(activity));
        }
    }
}
