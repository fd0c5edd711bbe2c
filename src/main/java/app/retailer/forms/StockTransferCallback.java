/*
 * Handles the stock-transfer reply. It serializes the body into the activity's token_balance
 * string and reads message and Action from it. On Action 1 it clears the three inputs and shows a
 * success dialog. When the reply has a balance key, it also stores that value in prefs and shows
 * it with a rupee sign. Action 0 and unknown values show an error, and 5 calls resetAndRestartApp.
 * Both callbacks dismiss the waiting dialog opened by StockTransferSubmitListener.
 */
package app.retailer.forms;

import com.ixdenia.Common.RestClient;
import com.ixdenia.searchapp.RetStockTransferActivity;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.STDismissClicklistener;

public final class StockTransferCallback implements Callback<Object> {

    public final RetStockTransferActivity activity;

    public StockTransferCallback(RetStockTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A transport failure only hides the waiting dialog; inputs and balance are untouched.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        RetStockTransferActivity act = this.activity;

        try {
            DialogManager.getInstance().dismissInfo();

            // Emptied first, so a serialization failure does not leave the previous reply in
            // token_balance.
            act.token_balance = "";

            // Serialize the response body to JSON
            act.token_balance = RestClient
                    .createGson()
                    .toJson(response.body());

            // message value
            act.message =
                    DashboardHelper.getJsonString("message", act.token_balance);

            String action =
                    DashboardHelper.getJsonString("Action", act.token_balance);

            // The message read above is shown in every branch; only the success branch touches the
            // inputs and balance.
            if (action.equals("1")) {

                // Clear input fields
                act.stockinput.setText("");
                act.mobileinput.setText("");
                act.remarksinput.setText("");

                DialogManager.getInstance().showSuccess(
                        act,
                        act.message,
                        "",
                        "Ok",
                        new STDismissClicklistener()
                );

                JsonObjectWrapper json =
                        new JsonObjectWrapper(act.token_balance);

                // Without a balance key, the stored and displayed balance keep their previous
                // values.
                if (json.hasKey("balance")) {

                    act.prefs.putText(
                            "balance",
                            json.getString("balance")
                    );

                    act.amt = new StringBuilder();
                    act.amt.append("₹");

                    // Reads back the value just stored, so the label matches prefs; a balance of
                    // 250.00 shows as ₹250.00.
                    act.amt.append(
                            act.prefs.getText("balance")
                    );

                    act.balanceText.setText(act.amt);
                }

            } else if (action.equals("0")) {

                act.message =
                        DashboardHelper.getJsonString("message", act.token_balance);

                DashboardHelper.showError(act.message);

            } else if (action.equals("5")) {

                act.message =
                        DashboardHelper.getJsonString("message", act.token_balance);

                DashboardHelper.resetAndRestartApp(act.message);

            } else {

                act.message =
                        DashboardHelper.getJsonString("message", act.token_balance);

                DashboardHelper.showError(act.message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
