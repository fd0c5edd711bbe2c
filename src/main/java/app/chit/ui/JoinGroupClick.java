/*
 * Sends a join request for the selected group, but only when the terms checkbox is ticked. It
 * shows a wait dialog and hands the reply to StatusCallback.
 */
package app.chit.ui;

import android.view.View;
import android.widget.Toast;

import app.prefs.DialogManager;
import app.util.DebugLog;

import com.ixdenia.chit.ChitGroupAvailibalitySeperate;

import java.util.HashMap;

public final class JoinGroupClick implements View.OnClickListener {
    public final ChitGroupAvailibalitySeperate activity;

    public JoinGroupClick(ChitGroupAvailibalitySeperate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChitGroupAvailibalitySeperate daySeperate = this.activity;
        // Without agreement a toast is shown and no request is made.
        if (!daySeperate.agreeCheckBox.isChecked()) {
            Toast.makeText(daySeperate, "Please Agree for  Terms and Conditions", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogManager.getInstance().showInfo(daySeperate, "Please Wait", "While Processing");
        // The helper calls below fill this map step by step; the last one adds longitude and
        // returns the call that is enqueued.
        HashMap params = new HashMap();
        params.put("type", "Saving_Join_Request");
        params.put("eDevice", "ANDROID");
        params.put("groupid", daySeperate.selectedGroupId);

        // Each helper takes the api request, a key and the params map; this one also gets the
        // extra arguments admin_id and 10001.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(daySeperate.apiRequest, "userid", params, "userid", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(daySeperate.apiRequest, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(daySeperate.apiRequest, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(daySeperate.apiRequest, "latitude", params, "latitude");
        DebugLog.putAndCall(daySeperate.apiRequest, "longitude", params, "longitude", params).enqueue(new StatusCallback(daySeperate));
    }
}
