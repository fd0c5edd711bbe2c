/*
 * Runs when the Yes button of the join confirmation is pressed. It records the group id on the
 * activity, shows a wait message, builds a string map of request parameters and sends the request
 * asynchronously. The map takes a few fixed entries plus entries added by helper steps that are
 * given the activity's PrefsStore, and the response goes to GroupAvailabilityCallback2 along with
 * the activity.
 */
package com.ixdenia.chit;

import android.content.DialogInterface;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import listeners.SessionStore;
import app.prefs.DialogManager;
import app.chit.ui.GroupAvailabilityCallback2;

import java.util.HashMap;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final JoinClickListener joinListener;

    public ConfirmClickListener(JoinClickListener joinListener) {
        this.joinListener = joinListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JoinClickListener joinListener = this.joinListener;
        ChitGroupAvailibalitySeperate activity = joinListener.activity;
        // Needs a non-null groupDetails with an "id" entry; a null map throws here. The id is
        // stored before the request goes out, so it is already set when any response comes back.
        activity.selectedGroupId = SessionStore.getInstance().groupDetails.get("id");
        ChitGroupAvailibalitySeperate context = activity;
        DialogManager.getInstance().showInfo(context, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Star_TnC");
        RequestParamSteps.putPrefAndValue(activity.apiRequest, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        RequestParamSteps.putPrefAndValue(activity.apiRequest, "roleid", params, "roleid", "c_type", "CHIT");
        FormSteps.putPref(activity.apiRequest, "token", params, "token");
        FormSteps.putPref(activity.apiRequest, "network1", params, "network1");
        FormSteps.putPref(activity.apiRequest, "network2", params, "network2");
        FormSteps.putPref(activity.apiRequest, "networktype", params, "networktype");
        FormSteps.putPref(activity.apiRequest, "latitude", params, "latitude");
        // The final chained call gets the full params map and enqueues the request. The result is
        // handled by GroupAvailabilityCallback2, not here, so onClick returns while the request is
        // still pending.
        RequestSteps.putPrefAndCreate(activity.apiRequest, "longitude", params, "longitude", ApiService.class).getResponse((HashMap) params).enqueue(new GroupAvailabilityCallback2(activity));
    }
}
