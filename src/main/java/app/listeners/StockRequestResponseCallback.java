/*
 * Retrofit callback for a StockRequestDistributor request. It re-serializes the body with Gson,
 * dismisses progress, stores the reply's "message" and then either restarts the app or shows the
 * activity's dialog. A failure dismisses progress and shows the same dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestDistributor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.JsonUtils;

public final class StockRequestResponseCallback implements Callback<Object> {
   public final StockRequestDistributor distributor;

   public StockRequestResponseCallback(StockRequestDistributor distributor) {
      this.distributor = distributor;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable error) {
      StockRequestDistributor distributor = this.distributor;
      StockRequestDistributor.dismissProgress(distributor);
      distributor.showErrorDialog();
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      StockRequestDistributor distributor = this.distributor;
      distributor.errorMessage = "";
      distributor.response = RestClient.createGson().toJson(response.body());
      String action = JsonUtils.getJsonString("Action", distributor.response);
      StockRequestDistributor.dismissProgress(distributor);
      distributor.errorMessage = JsonUtils.getJsonString("message", distributor.response);
      // Only an "Action" of "5", compared ignoring case, leads to the restart. Every other value
      // shows the dialog with the stored message: "5" restarts, while "0" and "1" both show the
      // dialog.
      if (action.equalsIgnoreCase("1") || !action.equalsIgnoreCase("5")) {
         distributor.showErrorDialog();
      } else {
         JsonUtils.resetAndRestartApp(distributor.errorMessage);
      }
   }
}
