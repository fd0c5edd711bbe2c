/*
 * Submits a customer-care callback request from BankFragment's sheet. An empty mobile field only
 * shows a toast. Otherwise the sheet is closed, a non-cancellable progress dialog is shown, and a
 * customer_care_CallBack request is queued with BalanceDataTypeToken handling the reply. The
 * request carries stored session and network values, the typed mobile number, and the callbackid
 * that CallbackItemClickListener saved when a list item was picked, so that click must happen
 * first.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import com.ixdenia.Common.RestClient;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.HashMap;

public final class CallBackRequestClickListener implements View.OnClickListener {
    public final BankFragment host;

    public CallBackRequestClickListener(BankFragment bankFragment) {
        host = bankFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only an exactly empty string is rejected; spaces count as a number.
        if (host.mobileField.getText().toString().equals("")) {
            Toast.makeText(host.getActivity(), "Enter  Number", Toast.LENGTH_SHORT).show();
        } else {
            host.updateSheet.dismiss();
            // Each click creates a new dialog in host.progressDialog. Because setCancelable(false)
            // is set, the back key cannot close it, and nothing in this method dismisses it.
            host.progressDialog = new ProgressDialog2(host.getActivity());
            host.progressDialog.setTitleText("Please wait");
            host.progressDialog.setMessageText("While Processing");
            host.progressDialog.setCancelable(false);
            host.progressDialog.show();
            HashMap<String, String> createSingleEntryMap = new HashMap<>();
            createSingleEntryMap.put("type", "customer_care_CallBack");
            createSingleEntryMap.put("token", PrefsStore.getString("token"));
            createSingleEntryMap.put("admin_id", "10001");
            createSingleEntryMap.put("userid", PrefsStore.getString("userid"));
            createSingleEntryMap.put("eDevice", "ANDROID");
            createSingleEntryMap.put("roleid", PrefsStore.getString("roleid"));
            createSingleEntryMap.put("appversion", "2.8.9");
            createSingleEntryMap.put("mobile", host.mobileField.getText().toString());
            createSingleEntryMap.put("appversioncode", DashboardHelper.appVersionCode);
            // list_id comes from the stored callbackid preference, not from the text field.
            createSingleEntryMap.put("list_id", PrefsStore.getString("callbackid"));
            createSingleEntryMap.put("network1", PrefsStore.getString("network1"));
            createSingleEntryMap.put("network2", PrefsStore.getString("network2"));
            createSingleEntryMap.put("networktype", PrefsStore.getString("networktype"));
            createSingleEntryMap.put("latitude", PrefsStore.getString("latitude"));
            createSingleEntryMap.put("longitude", PrefsStore.getString("longitude"));
            RestClient.getClient().b(ApiService.class).getResponse(createSingleEntryMap).enqueue(new BalanceDataTypeToken(host));
        }
    }
}
