/*
 * Retrofit callback for a BankAccountAdapter request. It turns the response body back into JSON
 * text with RestClient's Gson, parses it and branches on the "Action" field: "0" shows the server
 * message as an error, "1" stores data and balance and opens the redeem popup, and "5" resets and
 * restarts the app with the message. Any exception while handling the response goes to onFailure,
 * which hides the loading dialog and shows the pending dialog.
 */
package app.ui3;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.LoadingDialog;
import json.JsonObjectWrapper;
import json.JsonParser;
import retrofit2.Call;
import retrofit2.Response;

public final class ResponseCallback2 implements retrofit2.Callback<Object> {
    public final BankAccountAdapter adapter;

    public ResponseCallback2(BankAccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Cleared first so that, if toJson throws, no earlier response text is left on the
            // adapter.
            this.adapter.responseBody = "";
            this.adapter.responseBody = RestClient.createGson().toJson(response.body());
            Object jsonValue = new JsonParser(this.adapter.responseBody).nextValue();
            // Only a top-level JSON object is handled; any other value skips the branches and just
            // dismisses the loading dialog.
            if ((jsonValue instanceof JsonObjectWrapper)) {
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(this.adapter.responseBody);
                if (jsonObjectWrapper.has("Action")) {
                    String status = jsonObjectWrapper.getString("Action");
                    if (status.equals("0")) {
                        BankAccountAdapter bankAccountAdapter = this.adapter;
                        bankAccountAdapter.message = jsonObjectWrapper.getString("message");
                        bankAccountAdapter.showErrorDialog();
                    } else if (status.equals("1")) {
                        BankAccountAdapter bankAccountAdapter2 = this.adapter;
                        JsonObjectWrapper object = jsonObjectWrapper;
                        // data is read only when present, while balance is read without a check.
                        if (jsonObjectWrapper.has("data")) {
                            bankAccountAdapter2.jsonArray = object.getArray("data");
                        }
                        bankAccountAdapter2.redeemBalance = object.getString("balance");
                        BankAccountAdapter.showRedeemPopup(bankAccountAdapter2);
                    } else if (status.equals("5")) {
                        BankAccountAdapter bankAccountAdapter3 = this.adapter;
                        JsonObjectWrapper object2 = jsonObjectWrapper;
                        bankAccountAdapter3.message = object2.getString("message");
                        new DashboardHelper(DashboardHelper.appContext);
                        DashboardHelper.resetAndRestartApp(bankAccountAdapter3.message);
                    }
                }
            }
            // A missing or unrecognised Action ends here too, with nothing done beyond dismissing
            // the loading dialog.
            LoadingDialog.getInstance().dismissInfo();
        } catch (Exception _e) {
            _e.printStackTrace();
            onFailure(call, _e);
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // Reached both from Retrofit and from the catch above, so the loading dialog is dismissed
        // on every failure path.
        LoadingDialog.getInstance().dismissInfo();
        this.adapter.showPendingDialog();
    }
}
