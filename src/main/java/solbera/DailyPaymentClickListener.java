/*
 * Starts the daily AEPS payment when the pay button is tapped. It disables the button, shows
 * progress and builds a string parameter map from fixed values, the activity's extraParams and
 * stored preferences. It then enqueues the request, and DailyAepsCallback handles the reply.
 */
package solbera;

import android.view.View;

import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.Aeps.AepsStatusActivity;

import java.util.HashMap;
import java.util.Map;

import maps.MapEntryHelper;

public final class DailyPaymentClickListener implements View.OnClickListener
{
    public final AepsStatusActivity activity;
    
    public DailyPaymentClickListener(final AepsStatusActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        // Nothing in this listener enables the button again, which stops repeated taps from
        // sending duplicate requests.
        this.activity.payButton.setEnabled(false);
        this.activity.showProgress();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Daily_Payment_AEPS");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(activity.context, "roleid", params, "roleid");
        // Each extraParams entry goes through MapEntryHelper under its own key. A null or empty
        // map is skipped.
        if (activity.extraParams != null && activity.extraParams.size() > 0) {
            for (final Map.Entry<String, String> entry : activity.extraParams.entrySet()) {
                MapEntryHelper.putEntry(entry, params, entry.getKey().toString());
            }
        }

        FormSteps.putPref(activity.context, "token", params, "token");
        FormSteps.putPref(activity.context, "userid", params, "userid");
        FormSteps.putPref(activity.context, "network1", params, "network1");
        FormSteps.putPref(activity.context, "network2", params, "network2");
        FormSteps.putPref(activity.context, "networktype", params, "networktype");
        FormSteps.putPref(activity.context, "latitude", params, "latitude");

        // This last preference step also creates the ApiService client, so longitude is already in
        // the map when getResponse sends it.
        RequestSteps.putPrefAndCreate(activity.context, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new DailyAepsCallback(activity));
    }
}
