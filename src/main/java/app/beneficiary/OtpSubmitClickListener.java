/*
 * Sends the first OTP for a beneficiary from BeneficiaryFragment. When the OTP field has text, it
 * shows progress and fills a beneficiaryotp request. The fields are the token, userid and roleid
 * prefs, the session remitter id and mobile number, the static beneficiary id, the OTP text and
 * moneyType, followed by any rdata records and the network and location prefs.
 * DebugLog.putAndRequest takes the longitude pref and the finished map and returns the call that
 * TransferRouteCallback handles.
 */
package app.beneficiary;

import android.view.View;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import java.util.HashMap;
import java.util.Map;

import app.listeners.SessionStore;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import util.DebugLog;
import util.PrefsHelper;

/** OTP Submit button — validates OTP then sends it for the beneficiary */
public final class OtpSubmitClickListener implements View.OnClickListener {

    public final BeneficiaryFragment fragment;

    public OtpSubmitClickListener(BeneficiaryFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        BeneficiaryFragment f = fragment;
        // When RowSteps.textLength returns 0 for the OTP field, no progress dialog shows and no request is sent.
        if (RowSteps.textLength(f.firstOtpField) == 0) {
            f.showInvalidOtp("Invalid OTP");
            return;
        }
        f.showProgress();
        HashMap<String, String> body = new HashMap<>();
        body.put("type", "beneficiaryotp");
        body.put("admin_id", "10001");
        StringBuilder sb = new StringBuilder("");
        ListSteps.putPrefAfterText(f.prefs, "token", sb, body, "token");
        RequestParamSteps.putPrefAndValue(f.prefs, "userid", body, "userid", "response", "remittance");
        // The same call that receives the roleid pair also returns the object whose remitterId
        // fills remitter_id.
        body.put("remitter_id",
                PrefsHelper.putPrefAndGetSession(f.prefs, "roleid", body, "roleid").remitterId);
        body.put("mobileno", SessionStore.getInstance().mobileNo);
        // beneId is static on BeneficiaryFragment rather than read from this instance, so it has
        // to hold the current beneficiary before submit.
        body.put("bene_id", BeneficiaryFragment.beneId);
        TextSteps.putFieldText(f.firstOtpField, body, "otp");
        body.put("provider_key", f.moneyType);
        body.put("appversion", "2.8.9");
        // Unlike the other request builders in this package, rdata entries are merged here before
        // appversioncode and the network and location fields.
        if (f.loadList("rdata") != null
                && f.loadList("rdata").size() > 0) {
            for (int i = 0;
                 i < f.loadList(
                         "rdata").size();
                 i++) {
                for (Map.Entry e :
                        f.loadList(
                                "rdata")
                                .get(i).entrySet()) {
                    NotificationIntentHelper.putEntryValue(
                            e, body, e.getKey().toString());
                }
            }
        }
        body.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(f.prefs, "network1", body, "network1");
        FormSteps.putPref(f.prefs, "network2", body, "network2");
        FormSteps.putPref(f.prefs, "networktype", body, "networktype");
        FormSteps.putPref(f.prefs, "latitude", body, "latitude");
        // The call is enqueued, so the reply arrives later on TransferRouteCallback with this
        // fragment.
        DebugLog.putAndRequest(f.prefs, "longitude",
                body, "longitude", body)
                .enqueue(new TransferRouteCallback(f));
    }
}
