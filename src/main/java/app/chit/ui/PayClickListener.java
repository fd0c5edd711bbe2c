/*
 * Submits a group payment from the pay bottom sheet. If the amount field is empty, a toast appears
 * and nothing is sent. Otherwise the sheet closes and a progress dialog shows. A request is then
 * posted with the amount, the group id and session values from userPrefs, and PayResponseCallback
 * handles the reply.
 */
package app.chit.ui;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.prefs.DialogManager;

import com.ixdenia.chit.ChitSeperateActivity;

import java.util.HashMap;

import util.StringUtils;

public final class PayClickListener implements View.OnClickListener {
    public final ChitSeperateActivity activity;

    public PayClickListener(ChitSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChitSeperateActivity chitSeperateActivity = this.activity;
        // A comparison against the empty string is the only check before sending.
        if (StringUtils.textEquals(chitSeperateActivity.creditField, "")) {
            Toast.makeText(chitSeperateActivity, "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        chitSeperateActivity.bottomSheet.dismiss();
        // PayResponseCallback closes this dialog on every reply and on failure.
        DialogManager.getInstance().showInfo(chitSeperateActivity, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        // type selects the operation and admin_id is a fixed value. The first helper call adds
        // userid and an eDevice value of ANDROID.
        hashMap.put("type", "Saving_Group_Payment");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(chitSeperateActivity.userPrefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        // Here the group id comes from groupId, while the status request uses userId.
        hashMap.put("group_id", chitSeperateActivity.groupId);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(chitSeperateActivity.creditField, hashMap, "amount");
        androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity.userPrefs, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity.userPrefs, "token", hashMap, "token");
        androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity.userPrefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity.userPrefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity.userPrefs, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity.userPrefs, "latitude", hashMap, "latitude");
        // The last helper both adds longitude and builds the ApiService client, so it has to come
        // after every other put.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(chitSeperateActivity.userPrefs, "longitude", hashMap, "longitude", ApiService.class)
                .getResponse(hashMap).enqueue(new PayResponseCallback(chitSeperateActivity));
    }
}
