/*
 * Handles the reply to a distributor stock request. The message is read before branching: Action
 * "1" shows it in a success dialog whose OK goes to StockRefreshCallback, "5" resets the app with
 * it, and anything else shows the error dialog. Status checks ignore case.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestDistributor;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockDistributorCallback implements Callback<Object> {
    public final StockRequestDistributor distributor;

    public StockDistributorCallback(StockRequestDistributor distributorInstance) {
        this.distributor = distributorInstance;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        String status;
        StockRequestDistributor distributorInstance = this.distributor;
        distributorInstance.errorMessage = "";
        distributorInstance.response = RestClient.createGson().toJson(response.body());
        status = DashboardHelper.getJsonString("Action", distributorInstance.response);
        distributorInstance.loadingDialog.dismiss();
        // errorMessage is filled for every status, so the success dialog and the error dialog both
        // read the server's message.
        distributorInstance.errorMessage = DashboardHelper.getJsonString("message", distributorInstance.response);

        if (status.equalsIgnoreCase("1")) {

            DialogManager.getInstance().showSuccess(distributorInstance, distributorInstance.errorMessage, "", "Ok", new StockRefreshCallback(distributorInstance));


        } else if (status.equalsIgnoreCase("5")) {
            DashboardHelper.resetAndRestartApp(distributorInstance.errorMessage);
        } else {
            distributorInstance.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // errorMessage is set from the failure so the dialog shows the current error.
        StockRequestDistributor distributorInstance = this.distributor;
        String failureMessage = throwable.getMessage();
        // getMessage can return null, and then toString is used, which gives at least the
        // exception class name.
        distributorInstance.errorMessage = failureMessage != null ? failureMessage : throwable.toString();
        StockRequestDistributor.dismissProgress(distributorInstance);
        distributorInstance.showErrorDialog();
    }
}
