/*
 * Watches a text field in BusHomeActivity. When the text reaches exactly four characters, it shows
 * a progress dialog and sends a BusCities request through RestClient's API interface, with a
 * BusHomeCallback built on the same activity. The request map gathers fixed keys, session values,
 * the user id from PrefsStore, the op code from SessionStore and the destination field's text.
 * Other text lengths do nothing.
 */
package app.bus.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import session.SessionStore;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.Bus.BusHomeActivity;
import com.ixdenia.Bus.BusHomeCallback;
import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class HomeSearchRequestWatcher implements TextWatcher
{
    public final BusHomeActivity activity;

    public HomeSearchRequestWatcher(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only an edit that leaves the length at exactly 4 fires. Typing a fifth character or
        // deleting back to 3 sends nothing, while deleting from 5 back to 4 sends again.
        if (editable.toString().length() == 4)
        {
            BusHomeActivity busHomeActivity = this.activity;
            busHomeActivity.getClass();
            ProgressDialog2 progressDialog2 = new ProgressDialog2(busHomeActivity);
            // The dialog is stored on the activity rather than kept local, so code outside this
            // method can reach it.
            busHomeActivity.progressDialog = progressDialog2;
            progressDialog2.setTitle("Please wait");
            busHomeActivity.progressDialog.setMessage("While Processing");
            busHomeActivity.progressDialog.show();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("type", "BusCities");
            hashMap.put("admin_id", "10001");
            FormSteps.putPref(busHomeActivity.sessionManager, "token", hashMap, "token");
            busHomeActivity.sessionManager.getClass();
            hashMap.put("userid", PrefsStore.getText("userid"));
            hashMap.put("eDevice", "ANDROID");
            hashMap.put("op_code", SessionStore.getInstance().opCode);
            // The destination search field is passed here with the "city" key; the Editable given
            // to this method is read only for its length.
            TextSteps.putFieldText(busHomeActivity.destinationSearchEdit, hashMap, "city");
            FormSteps.putPref(busHomeActivity.sessionManager, "roleid", hashMap, "roleid");
            FormSteps.putPref(busHomeActivity.sessionManager, "latitude", hashMap, "latitude");
            RequestParamSteps.putPrefAndValue(busHomeActivity.sessionManager, "longitude", hashMap, "longitude", "appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            // The request is sent after the dialog is shown, so the dialog is up while the request
            // is pending.
            RestClient.createApiInterface().getResponse(hashMap).X(new BusHomeCallback(busHomeActivity));
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
