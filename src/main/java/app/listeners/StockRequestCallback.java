/*
 * Handles the stock-request reply for StockRequestDistributor. It closes the loading dialog and
 * takes the server message into errorMessage. It then shows a success dialog with a refresh
 * callback for Action "1", an alert for "5", or the error dialog otherwise.
 */
package app.listeners;

import app.util.AlertHelper;
import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestDistributor;

public final class StockRequestCallback implements retrofit2.Callback<Object> {
    public final StockRequestDistributor distributor;

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // getMessage can be null, so the throwable's toString is used instead.
        this.distributor.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        StockRequestDistributor.dismissProgress(this.distributor);
        this.distributor.showErrorDialog();
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        StockRequestDistributor stockRequestDistributor = this.distributor;
        stockRequestDistributor.errorMessage = "";
        stockRequestDistributor.response = RestClient.createGson().toJson(response.body());
        String string = JsonUtils.getJsonString("Action", stockRequestDistributor.response);
        // Replies close loadingDialog directly, while the failure path uses dismissProgress.
        stockRequestDistributor.loadingDialog.dismiss();
        stockRequestDistributor.errorMessage = JsonUtils.getJsonString("message", stockRequestDistributor.response);
        if (string.equalsIgnoreCase("1")) {
            // The success dialog shows the server message with an Ok button wired to
            // StockRefreshCallback.
            AlertHelper.getInstance().showSuccess(stockRequestDistributor, stockRequestDistributor.errorMessage, "", "Ok", new StockRefreshCallback(stockRequestDistributor));
        } else if (string.equalsIgnoreCase("5")) {
            JsonUtils.showAlert(stockRequestDistributor.errorMessage);
        } else {
            stockRequestDistributor.showErrorDialog();
        }
    }

    public StockRequestCallback(StockRequestDistributor stockRequestDistributor) {
        this.distributor = stockRequestDistributor;
    }
}
