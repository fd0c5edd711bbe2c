/*
 * Submit handler for the edit popup that EditCustomerClickListener2 builds on CustomerListAdapter.
 * It repeats the name, number and operator checks with toasts, then shows a wait dialog and posts
 * an add_customer request built from the adapter's inputs and stored fields, with the reply
 * handled by UpdateCustomerCallback. Unlike AddCustomerButtonListener it does not dismiss the
 * popup and sends the customer's id as "uid".
 */
package app.customers;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.StringUtils;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class AddCustomerSubmitListener implements View.OnClickListener {
    public final CustomerListAdapter owner;

    @Override
    public final void onClick(View view) {
        CustomerListAdapter adapter = owner;
        boolean isEmpty = StringUtils.textEquals(adapter.nameInput, "");
        Activity activity = adapter.activity;
        if (isEmpty) {
            Toast.makeText(activity, "Enter Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.textEquals(adapter.notesInput, "")) {
            Toast.makeText(activity, "Enter Number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.textEquals(adapter.serviceTypeInput, "Select Operator")) {
            Toast.makeText(activity, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "add_customer");
        params.put("eDevice", "ANDROID");
        RequestParamSteps.putFieldText(adapter.notesInput, params, "mobile");
        RequestParamSteps.putFieldText(adapter.nameInput, params, "fname");
        RequestParamSteps.putFieldText(adapter.extraInput, params, "hints");
        // userId was copied from the tapped customer's id in EditCustomerClickListener2.
        params.put("uid", adapter.userId);
        // providerKey and providerName are reset to empty strings each time the popup opens and
        // are sent as they stand.
        params.put("mnetwork", adapter.providerKey);
        params.put("mnetwork_name", adapter.providerName);
        RequestParamSteps.putPrefAndValue(adapter.session, "userid", params, "userid", "admin_id", "10001");
        // Role and token come from PrefsStore here rather than from the session helpers that
        // AddCustomerButtonListener uses.
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("token", PrefsStore.getText("token"));
        RestClient.createApiInterface().getResponse(params).enqueue(new UpdateCustomerCallback(adapter));
    }

    public AddCustomerSubmitListener(CustomerListAdapter owner) {
        this.owner = owner;
    }
}
