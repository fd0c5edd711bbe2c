/*
 * Validates the payment form of AccSeperateActiivty. When every field passes, it sends a "CA" /
 * "PAYMENT" request with ca_type "VALIDATE" through ApiService, and AccountSeparateLoadCallback
 * handles the reply. The checks run in a fixed order: date, account, amount, then reference. Only
 * the first failing check shows its toast. A passing form shows the progress dialog, builds the
 * request map from preferences, activity fields and extraParams, and returns before the toast
 * step.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;
import java.util.Map;

public final class SaveTransactionClickListener implements View.OnClickListener {

    public final AccSeperateActiivty activity;

    public SaveTransactionClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every branch that does not send the request assigns toast, so the final show always has
        // a value.
        Toast toast;

        // dateText and the prompt "Select Date" are passed to FormSteps.hasText, and a true result
        // stops here with the "Select Date" toast.
        if (androidx.recyclerview.widget.FormSteps.hasText(this.activity.dateText, "Select Date")) {
            toast = Toast.makeText(this.activity, "Select Date", Toast.LENGTH_SHORT);
        } else if (this.activity.accountText.getText().toString().equals("")) {
            toast = Toast.makeText(this.activity, "Select Account ", Toast.LENGTH_SHORT);
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(this.activity.amountInput, "")) {
            toast = Toast.makeText(this.activity, "Enter Amount", Toast.LENGTH_SHORT);
        } else {

            if (androidx.fragment.app.ViewSteps.fieldTextEquals(this.activity.referenceInput, "")) {
                toast = Toast.makeText(this.activity, "Enter ReferenceID", Toast.LENGTH_SHORT);
            } else {

                // The progress dialog is shown before the request is queued, so it is visible
                // while the call is in flight.
                DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
                HashMap map = new HashMap();

                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.prefs, "userid", map, "userid", "eDevice", "ANDROID");
                map.put("admin_id", "10001");
                map.put("type", "CA");
                map.put("sub_type", "PAYMENT");
                map.put("ca_type", "VALIDATE");
                map.put("ca_vdate", this.activity.voucherDate);
                androidx.recyclerview.widget.FormSteps.putPref(this.activity.prefs, "ca_pay_id", map, "ca_pay_id");
                androidx.recyclerview.widget.FormSteps.putPref(this.activity.prefs, "ca_bus_id", map, "ca_bus_id");
                androidx.recyclerview.widget.FormSteps.putPref(this.activity.prefs, "ca_user_bus_id", map, "ca_user_bus_id");


                map.put("ca_sec_bus_id", this.activity.secondaryBusinessId);
                // Thousands separators are stripped from the amount, so "1,250.00" is sent as
                // "1250.00".
                map.put("ca_amount", this.activity.amountInput.getText().toString().replace(",", ""));
                androidx.appcompat.widget.TextSteps.putFieldText(this.activity.referenceInput, map, "ca_refid");
                androidx.appcompat.widget.TextSteps.putFieldText(this.activity.remarksInput, map, "ca_remarks");

                // Each extraParams entry goes to NotificationIntentHelper.putEntryValue under its
                // own key. A null or empty map adds nothing.
                if (this.activity.extraParams != null && this.activity.extraParams.size() > 0) {
                    for (Map.Entry<String, String> entry : this.activity.extraParams.entrySet()) {

                        NotificationIntentHelper.putEntryValue(entry, map, entry.getKey().toString());

                    }

                }
                androidx.recyclerview.widget.FormSteps.putPref(this.activity.prefs, "roleid", map, "roleid");


                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.prefs, "token", map, "token", "appversion", "2.8.9");

                // The map, the "appversioncode" key and DashboardHelper.requestCode go to
                // ServiceCallSteps.putAndCreateService. The result's getResponse(map) call is
                // enqueued asynchronously, so onClick returns before any reply arrives.
                android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map).enqueue(new AccountSeparateLoadCallback(this.activity));
                return;
            }
        }

        toast.show();
    }
}
