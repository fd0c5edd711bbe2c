/*
 * Handles the reply to a bank-details action request. It turns the Retrofit body back into JSON
 * text, stores it in the activity's responseJson, and acts on the string in its "Action" field.
 * Each branch sets the activity's shared message, selectedBankId or popup state before it opens
 * the matching dialog, so the activity reads those fields only after this callback has written
 * them. The loading dialog is closed on every path: at the normal end, in the catch block, or in
 * onFailure.
 */
package app.bankdetails.callbacks;

import app.prefs.DashboardHelper;
import app.prefs.LoadingDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;
import json.JsonObjectWrapper;
import json.JsonParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionResponseCallback implements Callback<Object> {

    public final BankDetailsActivity activity;

    public ActionResponseCallback(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Cleared first so that, if serialising the body throws, the field holds no text from
            // an earlier reply.
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());

            JsonParser jsonParser = new JsonParser(activity.responseJson);
            Object parserObj = jsonParser.parse();

            // A reply whose top level is not a JSON object, that has no "Action", or that carries
            // an unknown Action value only closes the loading dialog.
            if (parserObj instanceof JsonObjectWrapper) {
                JsonObjectWrapper jsonResponse = new JsonObjectWrapper(activity.responseJson);

                if (jsonResponse.has("Action")) {
                    String actionValue = jsonResponse.getString("Action");
                    if (actionValue.equals("0")) {
                        activity.message = jsonResponse.getString("message");
                        activity.showErrorDialog();
                    } else if (actionValue.equals("1")) {
                        activity.popupWindow.dismiss();
                        activity.message = jsonResponse.getString("message");
                        activity.showSuccessDialog();
                    } else if (actionValue.equals("5")) {
                        activity.message = jsonResponse.getString("message");
                        DashboardHelper helper = new DashboardHelper(activity.getApplicationContext());
                        helper.resetAndRestartApp(activity.message);
                    } else if (actionValue.equals("2")) {
                        activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                        activity.selectedBankId = DashboardHelper.getJsonString("uid", activity.responseJson);
                        activity.popupWindow.dismiss();
                        activity.showActivateDialog();
                    }
                }
            }
            LoadingDialog.getInstance().dismissInfo();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.getInstance().dismissInfo();
            activity.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        LoadingDialog.getInstance().dismissInfo();
        activity.showErrorDialog();
    }
}
