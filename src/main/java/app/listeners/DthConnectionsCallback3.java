/*
 * Handles the reply to DthConnectionsActivity's package request. It hides the loader and stores
 * the JSON and its "message" on the activity. On Action "1" each "data" element becomes a PlanItem
 * added to activity.packages, and the package popup is shown. "5" shows the session-expired
 * message, and any other code shows the error dialog. A network failure also shows the error
 * dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthConnectionsActivity;
import com.ixdenia.model.PlanItem;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.utils.AlertHelper;
import app.utils.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DthConnectionsCallback3 implements Callback<Object> {

    public final DthConnectionsActivity activity;

    public DthConnectionsCallback3(DthConnectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The loader is hidden before any parsing, so it is gone whichever branch runs.
        AlertHelper.getInstance().hideLoader();
        activity.responseJson = "";
        activity.errorMessage = "";
        activity.responseJson = RestClient.createGson().toJson(response.body());
        String action = JsonUtils.getValue("Action", activity.responseJson);
        activity.errorMessage = JsonUtils.getValue("message", activity.responseJson);
        try {
            if (action.equals("1")) {
                JsonArrayWrapper jArray = JsonUtils.getArray("data", activity.responseJson);
                // Items are added to the existing packages list. Nothing here clears it first.
                for(int  i= 0;i<jArray.length();i++)
                {
                    JsonObjectWrapper jObject  = jArray.getObject(i);
                    PlanItem  packagedetails = new PlanItem();

                    // Each PlanItem takes its values from the keys "pck_code", "MRP",
                    // "description" and "name".
                    packagedetails.packCode = jObject.getString("pck_code");
                    packagedetails.mrp = jObject.getString("MRP");

                    packagedetails.description = jObject.getString("description");
                    packagedetails.name = jObject.getString("name");
                    activity.packages.add(packagedetails);
                }
                activity.showPackagePopup();
            } else if (action.equals("5")) {


                AlertHelper.getInstance().hideLoader();
                JsonUtils.showSessionExpired(activity.errorMessage);
            }
            else {

                activity.showErrorDialog();
                AlertHelper.getInstance().hideLoader();
            }

        } catch (Exception e) {
            // Exceptions are only printed, so no dialog is shown in that case. The loader was
            // already hidden above.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure shows the error dialog and hides the loader.
        activity.showErrorDialog();
        AlertHelper.getInstance().hideLoader();
    }
}
