/*
 * Handles the stock request response for StockRequestDistributor. It stores the re-serialized
 * body, reads Action and the message, and hides the progress indicator. Action "1" shows the
 * message dialog, "5" passes the message to JsonUtils, and any other value does nothing more. A
 * failed call hides progress and shows the same dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestDistributor;
import helpers.JsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockDistributorCallback2 implements Callback<Object> {

    public final StockRequestDistributor distributor;

    public StockDistributorCallback2(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        StockRequestDistributor stockRequestDistributor = this.distributor;

        stockRequestDistributor.message = "";
        String responseBody = RestClient.getGson().toJson(response.body());
        stockRequestDistributor.responseBody = responseBody;
        String action = JsonUtils.getJsonString("Action", responseBody);
        StockRequestDistributor.hideProgress(stockRequestDistributor);
        // The message is read before branching, so it is set for every Action, including values
        // that show nothing.
        stockRequestDistributor.message = JsonUtils.getJsonString("message", stockRequestDistributor.responseBody);

        // Action is compared ignoring case.
        if (action.equalsIgnoreCase("1")) {
            stockRequestDistributor.showMessageDialog();
        } else if (action.equalsIgnoreCase("5")) {
            JsonUtils.resetAndRestartApp(stockRequestDistributor.message);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        StockRequestDistributor.hideProgress(distributor);
        distributor.showMessageDialog();
    }
}
