package app.recharge;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ott.OttRechargeActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the plan-details reply that comes before the confirmation popup. It closes the progress
 * dialog, re-enables the proceed button, and branches on "Action". Code "1" fills the activity's
 * image text, pay amount and parameter map, then opens the confirm popup. Code "5" resets and
 * restarts the app, and any other code shows the error dialog.
 */
public final class PlanDetailsResponseCallback implements Callback<Object> {
    public final OttRechargeActivity activity;

    @Override
    public void onFailure(Call<Object> call, Throwable t)
    {
        // On a network failure the button is enabled again, so the user can retry. No error dialog
        // is shown here.
        DialogManager.getInstance().dismissInfo();
        activity.proceedButton.setEnabled(true);

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response)
    {
        OttRechargeActivity app = activity;


        DialogManager.getInstance().dismissInfo();
        app.responseBody = "";
        app.errorMessage = "";
        // The button is re-enabled before the reply is parsed, so every outcome below leaves it
        // usable.
        app.proceedButton.setEnabled(true);
        app.responseBody = RestClient.createGson().toJson(response.body());
        String responseCode = DashboardHelper.getJsonString("Action", app.responseBody);

        // The message is read for every code, because code "5" passes it to the restart call.
        app.errorMessage = DashboardHelper.getJsonString("message", app.responseBody);

        if (responseCode.equals("1")) {
            try {
                app.popupText = DashboardHelper.getJsonString("image", app.responseBody);
                app.confirmMessage = DashboardHelper.getJsonString("pay_amt", app.responseBody);

                JsonObjectWrapper obj = new JsonObjectWrapper(app.responseBody);
                obj = new JsonObjectWrapper(app.responseBody).getJsonObject("data");

                Object Ob = null;
                // A new empty map is set first. If "data" has no keys, the loop is skipped and the
                // popup still gets this empty map.
                app.extraParams = new HashMap();
                JsonArrayWrapper objArray = obj.names();
                // the whole "data" object is parsed into the parameter map
                for (int i = 0; objArray != null && i < objArray.length(); i++) {
                    Ob = RestClient.createGson().fromJson(obj.toString(), new PlanDetailsTypeToken().getType());
                    app.extraParams = ((HashMap) Ob);
                }
                app.showConfirmPopup(app.extraParams, null);


            } catch (Exception Ex) {
                Ex.printStackTrace();
                app.showErrorDialog();
            }

        } else if (responseCode.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(app.errorMessage);
        } else {
            DialogManager.getInstance().dismissInfo();
            app.showErrorDialog();
        }

    }

    public PlanDetailsResponseCallback(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
