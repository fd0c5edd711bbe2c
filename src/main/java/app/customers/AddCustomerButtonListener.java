/*
 * Validates the add-customer popup on MyCustomerActivity and then sends an add_customer request
 * whose reply goes to AddCustomerCallback. The name, mobile and operator checks run in order and
 * stop at the first failure with a short toast, leaving the popup open. On success the popup is
 * dismissed and a wait dialog is shown before the request map is built; AddCustomerCallback later
 * closes that dialog.
 */
package app.customers;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DialogManager;
import app.util.DebugLog;
import app.util.StringUtils;

import com.ixdenia.customersearch.MyCustomerActivity;

import java.util.HashMap;

public final class AddCustomerButtonListener implements View.OnClickListener {
    public final MyCustomerActivity activity;

    @Override
    public final void onClick(View view) {
        MyCustomerActivity activity = this.activity;
        // The name is checked first; an empty notesInput is reported as a missing mobile because
        // that field fills the "mobile" key below.
        if (StringUtils.textEquals(activity.nameInput, "")) {
            Toast.makeText(activity.getApplicationContext(), "Enter Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.textEquals(activity.notesInput, "")) {
            Toast.makeText(activity.getApplicationContext(), "Enter Mobile", Toast.LENGTH_SHORT).show();
            return;
        }
        // The operator field still holding its placeholder text means no operator was picked from
        // the list.
        if (StringUtils.textEquals(activity.serviceTypeInput, "Select Operator")) {
            Toast.makeText(activity.getApplicationContext(), "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.addPopup.dismiss();
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "add_customer");
        params.put("eDevice", "ANDROID");
        RequestParamSteps.putFieldText(activity.notesInput, params, "mobile");
        RequestParamSteps.putFieldText(activity.nameInput, params, "fname");
        RequestParamSteps.putFieldText(activity.hintInput, params, "hints");
        params.put("mnetwork", activity.selectedProvider);
        RequestParamSteps.putFieldText(activity.serviceTypeInput, params, "mnetwork_name");
        RequestParamSteps.putPrefAndValue(activity.session, "userid", params, "userid", "admin_id", "10001");
        FormSteps.putPref(activity.session, "roleid", params, "roleid");
        FormSteps.putPref(activity.session, "token", params, "token");
        FormSteps.putPref(activity.session, "latitude", params, "latitude");
        // The last helper returns the call that is enqueued, so the request runs asynchronously
        // and AddCustomerCallback receives the reply.
        DebugLog.putAndRequest(activity.session, "longitude", params, "longitude", params).enqueue(new AddCustomerCallback(activity));
    }

    public AddCustomerButtonListener(MyCustomerActivity activity) {
        this.activity = activity;
    }
}
