/*
 * When refreshed, reports an AEPS SDK return to the server. It replaces any open progress dialog
 * with a new one and builds a sdkreturn request from fixed values, the activity's message and
 * stored preferences. It then merges in the activity's extra parameter maps and enqueues the call
 * with AepsResponseCallback3.
 */
package app.listeners;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AepsSdkReturnCallback implements RefreshCallback {

    @Override
    public final void onRefresh() {

        // Dismissing first keeps an earlier progress dialog from being left behind when the new
        // one opens.
        DialogManager.getInstance().dismiss();


        DialogManager.getInstance().show(activity, "Please Wait", "While Processing");


        HashMap<String, String> params = new HashMap<>();
        params.put("type", "sdkreturn");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", params, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "userid", params, "userid", "appversion", "2.8.9");

        params.put("appversioncode",DashboardHelper.requestCode);
        params.put("sub_type", "AEPS");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
        params.put("message", activity.message);

        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "latitude", params, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "longitude", params, "longitude");
        // The pipe preference is sent under the key mpipe.
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "pipe", params, "mpipe");

        // Extra maps are merged last, so any key they share with the fixed values overrides them,
        // and between extra maps a later map wins. A null or empty list adds nothing.
        ArrayList<HashMap<String, String>> paramsList = activity.extraParams;
        if (paramsList != null && paramsList.size() > 0) {

            Iterator<HashMap<String, String>> iterator = activity.extraParams.iterator();
            while (iterator.hasNext()) {

                Iterator<Map.Entry<String, String>> iterator2 = iterator.next().entrySet().iterator();
                while (iterator2.hasNext()) {
                    Map.Entry<String, String> next = iterator2.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    params.put(key, value);
                }
            }
        }

        AEPSActivity activity = this.activity;

        // The service is created directly from RestClient.getClient(), and the callback is given
        // the same activity.
        RestClient.getClient().create(ApiService.class)
                .getResponse(params)
                .enqueue(new AepsResponseCallback3(activity));
    }

    /**
     * Screen whose prefs, message and extraParams are read on each refresh.
     */
    public final AEPSActivity activity;

    public AepsSdkReturnCallback(AEPSActivity activity) {
        this.activity = activity;
    }
}
