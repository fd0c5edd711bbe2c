/*
 * Handles the redeem estimate reply. It closes the loading dialog and the popup, stores the reply
 * as JSON text in the activity, and branches on the "Action" string. With "1" it copies the image,
 * hint and pay amount strings into activity fields, converts the "data" object into a string-keyed
 * map and opens the confirm popup with that map. With "5" it restarts the app with the server
 * message, and any other value shows the error dialog.
 */
package app.bankdetails.callbacks;

import app.prefs.DashboardHelper;
import app.prefs.LoadingDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public final class EstimateResponseCallback implements Callback<Object> {
    public final BankDetailsActivity activity;

    public EstimateResponseCallback(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Closed before any parsing, so the loading dialog is already gone when a later step
            // throws and the catch only logs.
            LoadingDialog.getInstance().dismissInfo();
            activity.responseJson = "";
            activity.popupWindow.dismiss();
            activity.responseJson = RestClient.createGson().toJson(response.body());
            activity.message = "";
            String statusValue = DashboardHelper.getJsonString("Action", activity.responseJson);
            LoadingDialog.getInstance().dismissInfo();

            if (statusValue.equals("1")) {
                activity.dataList = new ArrayList<>();
                activity.domainPath = DashboardHelper.getJsonString("image", activity.responseJson);
                activity.noteText = DashboardHelper.getJsonString("Hint", activity.responseJson);
                activity.payLabel = DashboardHelper.getJsonString("pay_amt", activity.responseJson);

                JsonObjectWrapper jsonParser = new JsonObjectWrapper(activity.responseJson);
                JsonObjectWrapper bankDetailsObj = new JsonObjectWrapper(activity.responseJson).getJsonObject("data");
                activity.mapData = new HashMap<>();

                // When bankDetailsObj.getJsonArray() has length zero the loop never runs, and
                // showConfirmPopup receives the empty map created above.
                for (int i = 0; i < bankDetailsObj.getJsonArray().length(); i++) {
                    activity.mapData = RestClient.createGson().fromJson(bankDetailsObj.toString(),
                            new HashMapTypeToken().getType());
                }

                activity.showConfirmPopup(activity.mapData, null);
            } else if (statusValue.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                LoadingDialog.getInstance().dismissInfo();
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                LoadingDialog.getInstance().dismissInfo();
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure only closes the loading dialog; no error dialog is shown here.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        LoadingDialog.getInstance().dismissInfo();
    }
}
