/*
 * Submits a remitter name and PIN code update. The three fields are checked first. The values are
 * then saved to prefs and read back from there into the request map with fixed and stored
 * parameters. The map is sent with NameUpdateCallback handling the reply. Saving must come before
 * building the map, since firstName, lastName and pinCode are taken from prefs, not from the
 * fields.
 */
package app.beneficiary;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;

import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.utils.PrefsHelper;
import app.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public final class NameUpdateClickListener implements View.OnClickListener {
    public final RemitFragment p;
    public final Edittext_ipay firstNameField;
    public final Edittext_ipay lastNameField;
    public final Edittext_ipay pinCodeField;

    public NameUpdateClickListener(RemitFragment p, Edittext_ipay firstNameField,
                            Edittext_ipay lastNameField, Edittext_ipay pinCodeField) {
        this.p = p;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.pinCodeField = pinCodeField;
    }

    @Override
    public void onClick(View view) {
        // The first empty field wins. For example, a filled first name with an empty last name
        // gives "Enter Last Name ".
        String validationMsg;
        if (StringUtils.textEquals(firstNameField, "")) validationMsg = "Enter First Name";
        else if (StringUtils.textEquals(lastNameField, "")) validationMsg = "Enter Last Name ";
        else if (StringUtils.textEquals(pinCodeField, "")) validationMsg = "Enter PIN Code";
        else validationMsg = null;

        // On a failed check nothing is saved, no dialog opens and no request is made.
        if (validationMsg != null) {
            Toast.makeText(p.getActivity(), validationMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        PrefsHelper.saveText(firstNameField, p.prefs, "updatefull_name");
        PrefsHelper.saveText(lastNameField, p.prefs, "updatelastname");
        // The PIN code is stored directly with putText, while the two names go through
        // PrefsHelper.saveText.
        p.prefs.putText("updatepincode", pinCodeField.getText().toString());


        // The processing dialog appears only after validation passes and the values are saved.
        p.showProcessingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Remiter_Name_Update");
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        FormSteps.putPref(p.prefs, "token", params, "token");
        FormSteps.putPref(p.prefs, "userid", params, "userid");
        // The mobile value is read from the object that putPref returns, after that call has
        // handled roleid.
        params.put("mobile", PrefsHelper.putPref(p.prefs, "roleid", params, "roleid").mobileNumber);
        FormSteps.putPref(p.prefs, "updatefull_name", params, "firstName");
        FormSteps.putPref(p.prefs, "updatelastname", params, "lastName");
        params.put("pinCode", PrefsStore.getText("updatepincode"));
        // A non-empty smoneybanks list sends the static bankCode as opcode and sopcode. Otherwise
        // both get providerKey, and provider_key always carries providerKey.
        if (p.loadStoredRecords("smoneybanks") != null && p.loadStoredRecords("smoneybanks").size() > 0) {
            params.put("opcode", RemitFragment.bankCode);
        } else {
            params.put("opcode", RemitFragment.providerKey);
        }
        if (p.loadStoredRecords("smoneybanks") != null && p.loadStoredRecords("smoneybanks").size() > 0) {
            params.put("sopcode", RemitFragment.bankCode);
        } else {
            params.put("sopcode", RemitFragment.providerKey);
        }
        params.put("provider_key", RemitFragment.providerKey);
        params.put("action", "SEND");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);

        FormSteps.putPref(p.prefs, "network1", params, "network1");
        FormSteps.putPref(p.prefs, "network2", params, "network2");
        FormSteps.putPref(p.prefs, "networktype", params, "networktype");
        FormSteps.putPref(p.prefs, "latitude", params, "latitude");
        params.put("longitude", PrefsStore.getText("longitude"));

        // rdata entries are merged only after every fixed key above has been set.
        if (p.loadStoredRecords("rdata") != null && p.loadStoredRecords("rdata").size() > 0) {

            for (int i = 0; i < p.loadStoredRecords("rdata").size(); i++) {

                HashMap<String, String> getParams = p.loadStoredRecords("rdata").get(i);
                for (Map.Entry<String, String> entry : getParams.entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                }
            }
        }

        ApiService remitApi = RestClient.createLoggingRetrofit().b(ApiService.class);
        Call<Object> responseCall = remitApi.getResponse(params);
        // The same fragment is handed to the callback, which updates its loader and dialogs.
        responseCall.enqueue(new NameUpdateCallback(p));
    }
}
