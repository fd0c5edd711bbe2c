package listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthConnectionsActivity;
import com.ixdenia.model.PlanItem;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the CheckSetBox reply: Action 1 fills activity.setUpBoxes and opens the set-top box
 * popup, 5 ends the session with the server message, any other value shows the error dialog.
 */
public final class DthSetUpBoxCallback implements Callback<Object> {
    public final DthConnectionsActivity activity;

    public DthSetUpBoxCallback(DthConnectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().hide();
        activity.responseJson = "";
        activity.errorMessage = "";
        activity.responseJson = RestClient.createGson().toJson(response.body());
        String action = DashboardHelper.getJsonString("Action", activity.responseJson);
        activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseJson);
        try {
            if (action.equals("1")) {
                JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", activity.responseJson);
                for (int i = 0; i < data.length(); i++) {
                    JsonObjectWrapper obj = data.getObject(i);
                    PlanItem box = new PlanItem();
                    // DthPaymentClickListener hands boxName, boxPrice and boxId to
                    // SetUpBoxSelectListener.submitOrder as name, stb_code and description.
                    box.boxName = obj.getString("name");
                    box.boxPrice = obj.getString("stb_code");
                    box.boxId = obj.has("description") ? obj.getString("description") : obj.getString("price");
                    activity.setUpBoxes.add(box);
                }
                activity.showSetUpBoxPopup();
            } else if (action.equals("5")) {
                DashboardHelper.showMessage(activity.errorMessage);
            } else {
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().hide();
        activity.showErrorDialog();
    }
}
