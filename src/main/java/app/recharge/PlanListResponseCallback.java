/*
 * Loads the list of plans the user can pick from. The reply is stored as a string, and its
 * "message" is saved when present. When "Action" is "1", each entry of "data" becomes a PlanItem
 * in a new planList, and the reply's "planrefid" goes into the session store. Code "0" shows the
 * error dialog, code "5" restarts the app, and any other code does nothing beyond closing the
 * progress dialog.
 */
package app.recharge;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.PlanItem;
import com.ixdenia.ott.OttRechargeActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlanListResponseCallback implements Callback<Object> {
    public final OttRechargeActivity activity;

    @Override
    public void onFailure(Call<Object> call, Throwable t)
    {
        DialogManager.getInstance().dismissInfo();
        // A network failure goes straight to the error dialog, unlike the plan-details call, which
        // only re-enables a button.
        activity.showErrorDialog();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response)
    {
        OttRechargeActivity app = activity;


        DialogManager.getInstance().dismissInfo();
        app.responseBody = "";
        app.errorMessage = "";
        app.responseBody = RestClient.createGson().toJson(response.body());

        String responseCode = DashboardHelper.getJsonString("Action", app.responseBody);

        try {
            JsonObjectWrapper obj = new JsonObjectWrapper(app.responseBody);

            // The has check keeps an old message from being replaced when the reply carries none.
            // The message was already reset to empty above.
            if (obj.has("message")) {
                app.errorMessage = DashboardHelper.getJsonString("message", app.responseBody);
            }


            if (responseCode.equals("1")) {
                // A new list replaces the old one only on success. On other codes the earlier
                // plans stay in place.
                app.planList = new ArrayList<>();


                JsonArrayWrapper objArray = DashboardHelper.getJsonArrayFromString("data", app.responseBody);
                // Each entry must have all six keys. If one is missing, the catch below ends the
                // loop, leaving the list partly filled and skipping planrefid.
                for (int i = 0; i < objArray.length(); i++) {
                    JsonObjectWrapper Obj = objArray.getJsonObject(i);
                    PlanItem PlanItem = new PlanItem();
                    PlanItem.text = Obj.getString("text");
                    PlanItem.value = Obj.getString("value");
                    PlanItem.description = Obj.getString("description");
                    Obj.getString("selected");
                    PlanItem.amount = Obj.getString("amount");
                    PlanItem.imageSrc = Obj.getString("imageSrc");

                    app.planList.add(PlanItem);
                }


                // planrefid is stored only after every plan has been read.
                app.sessionStore.putText("planrefid", obj.getString("planrefid"));
            } else if (responseCode.equals("0")) {

                DialogManager.getInstance().dismissInfo();
                app.showErrorDialog();
            }
            else if (responseCode.equals("5")) {
                DialogManager.getInstance().dismissInfo();
                DashboardHelper.resetAndRestartApp(app.errorMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PlanListResponseCallback(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
