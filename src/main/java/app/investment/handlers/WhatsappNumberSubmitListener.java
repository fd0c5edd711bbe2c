/*
 * Submits the number typed into the input for the current investment. An empty field shows a
 * toast. Otherwise the number is saved under "icwhatsapp", the bottom sheet closes, a wait dialog
 * appears, and a request built from session entries is enqueued with WhatsappStatusCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import util.PrefsHelper;
import util.StringUtils;

public final class WhatsappNumberSubmitListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay input;

    public WhatsappNumberSubmitListener(InvestmentSeperateActivity activity, Edittext_ipay input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        if (StringUtils.isEmpty(this.input, "")) {
            Toast.makeText(this.activity, "Enter Number", Toast.LENGTH_SHORT).show();
            // Returning here leaves the bottom sheet open so the user can type a number.
            return;
        }
        // Must run before the map is built, since the "whatsapp" field is read back from this same
        // "icwhatsapp" entry.
        PrefsHelper.saveInputText(this.input, this.activity.sessionStore, "icwhatsapp");
        this.activity.bottomSheetDialog.dismiss();
        DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        hashMap.put("type", "Investment_Credit");
        // sub_type comes from the "subtypevalue" session entry, so it must be stored before this
        // click.
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.sessionStore, "subtypevalue", hashMap, "sub_type");
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.sessionStore, "icwhatsapp", hashMap, "whatsapp");
        // inv_id is taken from the activity's investmentId field, while roleid and token come from
        // the session.
        hashMap.put("inv_id", this.activity.investmentId);
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.sessionStore, "roleid", hashMap, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.sessionStore, "token", hashMap, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(hashMap).enqueue(new WhatsappStatusCallback(this.activity));
    }
}
