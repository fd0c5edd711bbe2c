/*
 * Retrofit callback for the stock request submission. The reply is serialised back to JSON text
 * with Gson and stored in responseJson, and its message is stored in errorMessage. If Action is 1
 * (compared ignoring case), a success alert is shown and its button is handled by
 * StockRequestCallback3. Any other Action, and any network failure, closes the loading dialog and
 * calls showErrorDialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestActivity;

import app.prefs.AlertHelper;
import app.prefs.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockRequestCallback2 implements Callback<Object> {
    public final StockRequestActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        final StockRequestActivity activity = this.activity;
        activity.loadingDialog.dismiss();
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final StockRequestActivity activity = this.activity;
        activity.errorMessage = "";
        activity.responseJson = RestClient.createGson().toJson(response.body());
        String jsonString = JsonUtils.getJsonString("Action", activity.responseJson);
        activity.loadingDialog.dismiss();
        // errorMessage is filled before the branch, so the server's message is available whichever
        // branch runs.
        activity.errorMessage = JsonUtils.getJsonString("message", activity.responseJson);
        if (jsonString.equalsIgnoreCase("1")) {
            AlertHelper instance = AlertHelper.getInstance();
            StockRequestActivity activity2 = activity;
            instance.showSuccess(activity2, activity2.errorMessage, "", "Ok", new StockRequestCallback3(activity2));
            return;
        }
        activity.showErrorDialog();
    }

    public StockRequestCallback2(StockRequestActivity stockRequestActivity) {
        this.activity = stockRequestActivity;
    }
}
