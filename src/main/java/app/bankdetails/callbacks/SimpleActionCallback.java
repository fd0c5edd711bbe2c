/*
 * Handles a reply that only reports an outcome. The Retrofit body is turned back into JSON text
 * and stored in the activity's responseJson, and the "Action" string picks the reaction. "0" shows
 * the error dialog with the server message, "1" closes the popup and shows the success dialog, and
 * "5" restarts the app with the message. Other values, replies without "Action" and non-object
 * replies change nothing but the loading dialog, while a network failure or any exception ends in
 * the error dialog.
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

public final class SimpleActionCallback implements Callback<Object> {

    public final BankDetailsActivity activity;

    public SimpleActionCallback(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Cleared first so that a serialisation failure leaves no text from an earlier reply.
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());

            JsonParser jsonParser = new JsonParser(activity.responseJson);
            Object parserObj = jsonParser.parse();

            if (parserObj instanceof JsonObjectWrapper) {
                JsonObjectWrapper jsonResponse = new JsonObjectWrapper(activity.responseJson);

                if (jsonResponse.has("Action")) {
                    String actionValue = jsonResponse.getString("Action");
                    if (actionValue.equals("0")) {
                        // getString runs before the dialog opens, so a reply without "message"
                        // ends in the catch block instead.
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
                    }
                }
            }
            // Skipped when any step above throws; the catch below then closes the loading dialog.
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
