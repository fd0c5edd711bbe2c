/*
 * Validates a lead form and submits it. Name, shop name, mobile, pincode, address and the selected
 * status must be non-empty and are checked in that order; a toast names the first blank one, and
 * remarks are optional. Once the form is valid, the field texts are saved into the activity's
 * prefs under lead keys. The request map is then built by reading those prefs back, together with
 * session values such as token, network and location. The last helper call adds longitude and
 * yields the ApiService whose call is enqueued with LeadSubmitCallback.
 */
package lead;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.lead.LeadTabActivity;

import helpers.PrefsHelper;
import helpers.StringUtils;

import java.util.HashMap;

import app.prefs.DialogManager;

public final class SubmitLeadClickListener implements View.OnClickListener {
    public final LeadTabActivity activity;
    /**
     * The six fields are passed in by whoever creates the listener, while the status comes from
     * activity.statusText.
     */
    public final Edittext_ipay nameField;
    public final Edittext_ipay shopNameField;
    public final Edittext_ipay mobileField;
    public final Edittext_ipay pincodeField;
    public final Edittext_ipay addressField;
    public final Edittext_ipay remarksField;

    public SubmitLeadClickListener(LeadTabActivity leadTabActivity, Edittext_ipay nameField, Edittext_ipay shopNameField, Edittext_ipay mobileField, Edittext_ipay pincodeField, Edittext_ipay addressField, Edittext_ipay remarksField) {
        this.activity = leadTabActivity;
        this.nameField = nameField;
        this.shopNameField = shopNameField;
        this.mobileField = mobileField;
        this.pincodeField = pincodeField;
        this.addressField = addressField;
        this.remarksField = remarksField;
    }

    @Override
    public final void onClick(View view) {
        String message;
        if (StringUtils.textEquals(this.nameField, "")) {
            message = "Enter Name";
        } else if (StringUtils.textEquals(this.shopNameField, "")) {
            message = "Enter Shop Name";
        } else if (StringUtils.textEquals(this.mobileField, "")) {
            message = "Enter Mobile Number";
        } else if (StringUtils.textEquals(this.pincodeField, "")) {
            message = "Enter Pincode";
        } else if (StringUtils.textEquals(this.addressField, "")) {
            message = "Enter Address";
        } else if (StringUtils.textEquals(this.activity.statusText, "")) {
            message = "Select Status";
        } else {
            // Saving comes before the map is built because the putPref calls below read these keys
            // back from prefs; reversing the order would send values from a previous submission or
            // none.
            PrefsHelper.saveText(this.nameField, this.activity.prefs, "leadname");
            PrefsHelper.saveText(this.shopNameField, this.activity.prefs, "leadshopname");
            PrefsHelper.saveText(this.mobileField, this.activity.prefs, "leadmobilenumber");
            PrefsHelper.saveText(this.pincodeField, this.activity.prefs, "leadpincode");
            PrefsHelper.saveText(this.remarksField, this.activity.prefs, "leadremarks");
            // Address is stored with putText directly instead of PrefsHelper.saveText, but it
            // lands in the same "leadaddress" key that is read below.
            this.activity.prefs.putText("leadaddress", this.addressField.getText().toString());
            DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
            HashMap map = new HashMap();
            map.put("type", "Visit_Add_Lead");
            // Besides userid, this call also receives the eDevice key with the constant "ANDROID".
            RequestParamSteps.putPrefAndValue(this.activity.prefs, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("admin_id", "10001");
            FormSteps.putPref(this.activity.prefs, "roleid", map, "roleid");
            // Pref keys and request keys differ; for example, the pref "leadmobilenumber" is sent
            // as "Mobile" and "leadshopname" as "ShopName".
            FormSteps.putPref(this.activity.prefs, "leadname", map, "Name");
            FormSteps.putPref(this.activity.prefs, "leadmobilenumber", map, "Mobile");
            FormSteps.putPref(this.activity.prefs, "leadshopname", map, "ShopName");
            FormSteps.putPref(this.activity.prefs, "leadpincode", map, "pincode");
            FormSteps.putPref(this.activity.prefs, "leadstatus", map, "status");
            FormSteps.putPref(this.activity.prefs, "leadremarks", map, "remarks");
            FormSteps.putPref(this.activity.prefs, "leadaddress", map, "address");
            // roleid is put again under the same key; a HashMap keeps one entry per key, so the
            // map holds a single roleid.
            FormSteps.putPref(this.activity.prefs, "roleid", map, "roleid");
            FormSteps.putPref(this.activity.prefs, "token", map, "token");
            FormSteps.putPref(this.activity.prefs, "network1", map, "network1");
            FormSteps.putPref(this.activity.prefs, "network2", map, "network2");
            FormSteps.putPref(this.activity.prefs, "networktype", map, "networktype");
            FormSteps.putPref(this.activity.prefs, "latitude", map, "latitude");
            // This call adds longitude and returns the service in one step; the request runs
            // asynchronously, and onClick returns before LeadSubmitCallback gets the reply.
            RequestSteps.putPrefAndCreate(this.activity.prefs, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new LeadSubmitCallback(this.activity));
            return;
        }
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
