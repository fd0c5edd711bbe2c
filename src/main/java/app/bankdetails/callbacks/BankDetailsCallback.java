/*
 * Handles the reply to a bank-details request for BankDetailsActivity. It turns the body back into
 * JSON text with Gson, reads "Action" and "message", and branches on the action code. Code "1"
 * closes the bottom sheet and opens the add-bank popup, "5" passes the message to
 * DashboardHelper.resetAndRestartApp, and "0" shows the activity's error dialog. Other codes only
 * dismiss the progress dialog. Parse exceptions and transport failures both put the exception text
 * into the activity's message and show the error dialog.
 */
package app.bankdetails.callbacks;

import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;

import java.util.ArrayList;

import json.JsonObjectWrapper;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankDetailsCallback implements Callback<Object> {
    public final BankDetailsActivity activity;

    public BankDetailsCallback(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Both fields are cleared first, so if serializing or parsing throws, the activity
            // does not keep values from an earlier reply.
            this.activity.actionCode = "";
            this.activity.responseText = "";
            this.activity.responseText = RestClient.createGson().toJson(response.body());
            new ArrayList<>();
            DialogManager.getInstance().dismissInfo();
            // actionCode is read through JsonObjectWrapper, while message is read through
            // DashboardHelper from the same JSON text.
            this.activity.actionCode = new JsonObjectWrapper(this.activity.responseText).getString("Action");
            this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
            if (this.activity.actionCode.equals("1")) {
                this.activity.bottomSheet.dismiss();
                BankDetailsActivity.showAddBankPopup(this.activity);
                DialogManager.getInstance().dismissInfo();
            } else if (this.activity.actionCode.equals("5")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                DashboardHelper.resetAndRestartApp(this.activity.message);
            } else if (this.activity.actionCode.equals("0")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                this.activity.showErrorDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception's toString, its class name plus message, becomes the text that
            // showErrorDialog presents.
            this.activity.message = ex.toString();
            DialogManager.getInstance().dismissInfo();
            this.activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // Transport failures take the same path as parse errors, with the throwable's toString as
        // the message.
        this.activity.message = throwable.toString();
        DialogManager.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }
}
