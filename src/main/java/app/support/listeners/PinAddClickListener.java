/*
 * Sends the Search_Pin_Add request for the pincode result shown in the recharge popup. It closes
 * that popup and opens a wait dialog. It then posts the area fields from rechargeData, as filled
 * in by PinSearchCallback, together with user, role and token values from session. PinAddCallback
 * closes the wait dialog and handles the reply.
 */
package app.support.listeners;

import android.view.View;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.customersupport.CollectionReportActivity;

import java.util.HashMap;

public final class PinAddClickListener implements View.OnClickListener {
    public final CollectionReportActivity activity;

    public PinAddClickListener(CollectionReportActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        CollectionReportActivity a = activity;
        // The null and isShowing checks let this run even if the popup was never created or is
        // already closed.
        if(a.rechargePopup != null && a.rechargePopup.isShowing()) a.rechargePopup.dismiss();
        DialogManager.getInstance().showInfo(a, "Please Wait", "While Processing");

        HashMap map = new HashMap<>();
        map.put("type", "Search_Pin_Add");
        RequestParamSteps.putPrefAndValue(a.session, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        // rechargeData holds the map parsed from the search reply; a key missing there puts a null
        // value, which HashMap accepts.
        map.put("pincode", a.rechargeData.get("pincode"));
        map.put("area", a.rechargeData.get("area"));
        map.put("city", a.rechargeData.get("city"));
        map.put("state", a.rechargeData.get("state"));
        map.put("state_code", a.rechargeData.get("state_code"));
        FormSteps.putPref(a.session, "roleid", map, "roleid");
        RequestParamSteps.putPrefAndValue(a.session, "token", map, "token", "appversion", "2.8.9");

        // The request code goes in under appversioncode, and the enqueued call returns at once.
        ScreenSteps.putAndPostForm(map, "appversioncode", DashboardHelper.requestCode, map).enqueue(new PinAddCallback(a));
    }
}
