/*
 * Submits the second OTP entered on a BeneficiaryFragment to confirm a money transfer. After an
 * empty-field check it disables the confirm button, stores a fresh transaction code in
 * placeholderValue and opens a ProgressDialog2. It gets the request map from showProgressAndNewMap
 * and fills it from prefs, fragment state, SessionStore and the "rdata" maps, then enqueues it
 * with BalanceCallback.
 */
package app.beneficiary;

import android.view.View;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SendOtpClickListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public SendOtpClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView) {
        // A zero-length OTP shows the invalid message and sends nothing; the button is still
        // enabled at this point.
        if (androidx.recyclerview.widget.RowSteps.textLength(fragment.secondOtpField) == 0) {
            fragment.showInvalidOtp("Invalid OTP");
            return;
        }
        // The button is disabled before the request so a second tap cannot submit the same OTP
        // while the call runs.
        fragment.secondConfirmButton.setEnabled(false);
        // The generated code is kept on the fragment and also sent below under "dummy".
        fragment.placeholderValue = String.valueOf(fragment.buildTransactionCode());
        fragment.progressDialog = new ProgressDialog2(fragment.getActivity());
        fragment.progressDialog.setTitle("Authenticating...");
        fragment.progressDialog.setMessage("Verifying OTP");
        HashMap hashMap = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(fragment.progressDialog);
        // An empty moneyType selects the first request type name; any other value selects the
        // second.
        hashMap.put("type", fragment.moneyType.equals("") ? "MoneyTransferConfirmotp" : "MoneyTransferConfirm_OTP");

        hashMap.put("eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");

        hashMap.put("roleid", fragment.prefs.getString("roleid"));

        hashMap.put("token", fragment.prefs.getString("token"));

        hashMap.put("userid", fragment.prefs.getString("userid"));
        hashMap.put("", fragment.bankRefNo);
        hashMap.put("", fragment.transactionId);

        // sopcode and opcode use the same rule: the stored "opcode" when "smoneybanks" has items,
        // otherwise moneyType.
        String object = (fragment.loadList("smoneybanks") != null && fragment.loadList("smoneybanks").size() > 0) ? fragment.prefs.getString("opcode") : fragment.moneyType;
        hashMap.put("sopcode", object);

        object = (fragment.loadList("smoneybanks") != null && fragment.loadList("smoneybanks").size() > 0) ? fragment.prefs.getString("opcode") : fragment.moneyType;
        hashMap.put("opcode", object);
        hashMap.put("dummy", fragment.placeholderValue);

        if (fragment.loadList("rdata") != null && fragment.loadList("rdata").size() > 0) {
            for (int b = 0; b < fragment.loadList("rdata").size(); b++) {
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) fragment.loadList("rdata").get(b)).entrySet())
                    NotificationIntentHelper.putEntryValue(entry, hashMap, entry.getKey().toString());
            }
        }
        // Keys set from here on go in after the "rdata" merge, so for any same-named key these are
        // the values sent.
        hashMap.put("mobileno", SessionStore.getInstance().mobileNo);
        androidx.appcompat.widget.TextSteps.putFieldText(fragment.secondOtpField, hashMap, "");

        hashMap.put("provider_key", fragment.moneyType);
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("network1", fragment.prefs.getString("network1"));
        hashMap.put("network2", fragment.prefs.getString("network2"));
        hashMap.put("networktype", fragment.prefs.getString("networktype"));
        hashMap.put("latitude", fragment.prefs.getString("latitude"));
        // putPrefAndCreate is given prefs, the "longitude" key, the map and ApiService, and its
        // result's getResponse call is enqueued; BalanceCallback handles the reply.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(fragment.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new BalanceCallback(fragment));
    }
}
