/*
 * Sends a UPI top-up request from the amount sheet. If the amount is not empty, it shows
 * DialogManager's info dialog, which QrInfoCallback later closes. It builds a map of type
 * "upi_txn_new" with token, user id, app version, amount, role and network values, then enqueues
 * the call. The last step also creates the ApiService that makes the call. An empty amount only
 * shows a toast.
 */
package app.support.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import util.StringUtils;

import java.util.HashMap;

public final class TopupSubmitClickListener implements View.OnClickListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onClick(View v)
    {
        // The only check is against empty text. Nothing here tests that the amount is a number.
        if (!StringUtils.textEquals(activity.inputField, ""))
        {
            String info = DashboardHelper.pendingUrl;

            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");

            HashMap params = new HashMap<>();

            params.put("type", "upi_txn_new");
            params.put("admin_id", "10001");

            FormSteps.putPref(activity.prefsStore, "token", params, "token");
            // appversion is sent as fixed text, separate from the appversioncode value added
            // below.
            RequestParamSteps.putPrefAndValue(activity.prefsStore, "userid", params, "userid", "appversion", "2.8.9");

            RequestParamSteps.putFieldText(activity.inputField, params, "amount");

            params.put("appversioncode", DashboardHelper.requestCode);

            FormSteps.putPref(activity.prefsStore, "roleid", params, "roleid");
            FormSteps.putPref(activity.prefsStore, "network1", params, "network1");
            FormSteps.putPref(activity.prefsStore, "network2", params, "network2");

            // This step adds networktype and returns the ApiService. The call runs asynchronously,
            // and QrInfoCallback receives the reply or failure.
            RequestSteps.putPrefAndCreate(activity.prefsStore, "networktype", params, "networktype",ApiService.class)
                    .getResponse(params)
                    .enqueue(new QrInfoCallback(activity));
        }
        else
        {
            Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
        }
    }

    public TopupSubmitClickListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
