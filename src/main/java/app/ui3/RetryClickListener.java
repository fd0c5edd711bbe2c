/*
 * On a tap, shows a wait dialog and builds the parameter map for a request of type circle. It then
 * sends the map through the API service and hands the reply to CircleResponseCallback, which gets
 * the adapter and row position.
 */
package app.ui3;

import android.view.View;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import listeners.AppUtils;
import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class RetryClickListener implements View.OnClickListener {

    public final MemberDetailsAdapter holder;
    public final int position;

    public RetryClickListener(MemberDetailsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The helper shows the dialog and returns the map that the following lines fill.
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                holder.context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "circle");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(holder.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("appversion", "2.8.9");
        AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
        // Network type and location are read from saved preferences at tap time, so the latest
        // stored values are sent.
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));

        // enqueue sends the call without blocking the click handler. The callback receives the
        // same adapter and position this listener was built with.
        RestClient.createLoggingRetrofit()
                .b(ApiService.class)
                .getResponse(params)
                .enqueue(new CircleResponseCallback(holder, position));
    }

}
