/*
 * Sends an exit confirmation for the current investment. On click it closes the popup, disables
 * the pay button and shows a wait dialog. It then builds the request map from session values and
 * fixed fields and enqueues it through ApiService, with TxnStatusCallback handling the reply.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public ExitConfirmClickListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        // Disabled before the request goes out so a second tap cannot send it again; this handler
        // does not turn it back on.
        this.activity.popupPayButton.setEnabled(false);
        DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        hashMap.put("type", "Investment_Credit");
        hashMap.put("sub_type", "Exit_Confirmation");
        // inv_id comes from the activity's investmentId field, not from the session.
        hashMap.put("inv_id", this.activity.investmentId);
        // The reason is read from the "remarksvalue" session entry, so it must be saved there
        // before this click.
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.sessionStore, "remarksvalue", hashMap, "reason");
        androidx.recyclerview.widget.FormSteps.putPref(this.activity.sessionStore, "roleid", hashMap, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.sessionStore, "token", hashMap, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(hashMap).enqueue(new TxnStatusCallback(this.activity));
    }
}
