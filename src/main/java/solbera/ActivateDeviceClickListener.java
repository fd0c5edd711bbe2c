/*
 * Dialog button handler that submits a device activation request. It shows a progress dialog and
 * fills one params map from fixed values, fields of ActivateDeviceActivity, and helper calls that
 * take activity.requestHelper. It then enqueues the ApiService call, with ActivateDeviceCallback
 * handling the reply.
 */
package solbera;

import android.content.DialogInterface;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Aeps.ActivateDeviceActivity;

import java.util.HashMap;

public final class ActivateDeviceClickListener implements DialogInterface.OnClickListener {
    public final ActivateDeviceActivity activity;

    public ActivateDeviceClickListener(ActivateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The progress dialog is shown before the request starts, and ActivateDeviceCallback
        // closes it when the reply or failure arrives.
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Terminals_Action");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(activity.requestHelper, "token", params, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.requestHelper, "userid", params, "userid", "appversion", "2.8.9");
        params.put("uid", activity.deviceCode);
        params.put("status", activity.actionType);
        params.put("bdevice", activity.bluetoothDevice);
        // deviceStatus must be non-null here, because trim is called on it.
        params.put("serial", activity.deviceStatus.trim());
        params.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(activity.requestHelper, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(activity.requestHelper, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.requestHelper, "network2", params, "network2");
        // enqueue runs asynchronously, so onClick returns before any reply arrives.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.requestHelper, "networktype", params, "networktype",
                ApiService.class)
                .getResponse(params).enqueue(new ActivateDeviceCallback(activity));
    }
}
