/*
 * Validates the payment form and, when every check passes, sends a payment validation request
 * built from form fields and session values. Checks run in a fixed order, and only the first
 * failure is reported, as one short toast. A passing form fills the parameter map and enqueues the
 * call, whose reply goes to ResponseCallback. The method returns there, so no toast is shown.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import android.support.v4.media.ServiceCallSteps;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;
import java.util.Map;

public final class SubmitPaymentClickListener implements View.OnClickListener {
    public SubmitPaymentClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        // Each failing branch assigns toast and the passing branch returns, so toast is always set
        // when show is reached.
        Toast toast;

        // Example: if FormSteps.hasText is false for dateValue but true for cashBankValue with
        // Select Customer, only the Select Customer toast appears, and the later fields are not
        // checked.
        if (FormSteps.hasText(fragment.dateValue, "Select Date")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Date", Toast.LENGTH_SHORT);
        } else if (FormSteps.hasText(fragment.cashBankValue, "Select Customer")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Customer", Toast.LENGTH_SHORT);
        } else if (fragment.nameOfAccountToInput.getText().toString().equals("")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Account ", Toast.LENGTH_SHORT);
        } else if (ViewSteps.fieldTextEquals(fragment.amountInput, "")) {
            toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
        } else if (ViewSteps.fieldTextEquals(fragment.referenceInput, "")) {
            toast = Toast.makeText(fragment.getActivity(), "Enter ReferenceID", Toast.LENGTH_SHORT);
        } else {
            // The map comes from RequestSteps, which is also given the DialogManager and the
            // Please Wait texts; every later step only adds keys to it.
            HashMap<String, String> paramMap = RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
            RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", paramMap, "userid", "eDevice", "ANDROID");
            paramMap.put("admin_id", "10001");
            paramMap.put("type", "CA");
            paramMap.put("sub_type", "PAYMENT");
            paramMap.put("ca_type", "VALIDATE");
            paramMap.put("ca_vdate", fragment.valueDate);
            FormSteps.putPref(fragment.sessionStore, "ca_pay_id", paramMap, "ca_pay_id");
            FormSteps.putPref(fragment.sessionStore, "ca_bus_id", paramMap, "ca_bus_id");
            FormSteps.putPref(fragment.sessionStore, "ca_user_bus_id", paramMap, "ca_user_bus_id");
            FormSteps.putPref(fragment.sessionStore, "ca_sec_bus_id", paramMap, "ca_sec_bus_id");
            // Thousands separators are stripped, so 1,250.50 is sent as 1250.50.
            paramMap.put("ca_amount", fragment.amountInput.getText().toString().replace(",", ""));
            TextSteps.putFieldText(fragment.referenceInput, paramMap, "ca_refid");
            TextSteps.putFieldText(fragment.remarksInput, paramMap, "ca_remarks");
            // Any extra entries on the fragment are copied in under their own keys; a null or
            // empty extraData adds nothing.
            if (fragment.extraData != null && fragment.extraData.size() > 0) {

                for (Map.Entry<String, String> entry : fragment.extraData.entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, paramMap, entry.getKey().toString());
                }
            }
            FormSteps.putPref(fragment.sessionStore, "roleid", paramMap, "roleid");
            RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", paramMap, "token", "appversion", "2.8.9");
            // The service is built with the request code, called with the same map and enqueued,
            // so the reply arrives later on the callback.
            ServiceCallSteps.putAndCreateService(paramMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(paramMap).enqueue(new ResponseCallback(fragment));
            return;
        }
        toast.show();
    }
}
