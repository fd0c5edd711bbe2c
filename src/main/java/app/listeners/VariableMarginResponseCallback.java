/*
 * Retrofit callback for a VariableMargin request, routed on the "Action" value of the
 * Gson-serialized body. "1" closes the popup, shows the server message as a success alert and
 * reloads with loadMargins, and "5" resets and restarts the app. Other values store the message
 * and show the error dialog. Every error path dismisses the progress alert.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.VariableMargin;

import location.LocationRequester;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.AlertHelper;
import util.JsonUtils;

public final class VariableMarginResponseCallback implements Callback<Object> {
   public final VariableMargin margin;

   public VariableMarginResponseCallback(VariableMargin margin) {
      this.margin = margin;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable error) {
      AlertHelper.getInstance().dismissInfo();
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      VariableMargin margin = this.margin;
      try {
         margin.message = "";
         // responseJson is assigned inside the call, so it already holds the serialized body when
         // "Action" is read from it.
         String action = JsonUtils.getJsonString("Action", margin.responseJson = RestClient.createGson().toJson(response.body()));
         if (action.equals("1")) {
            margin.popupWindow.dismiss();
            margin.message = JsonUtils.getJsonString("message", margin.responseJson);
            AlertHelper.getInstance().showSuccess(margin, "", margin.message, "Ok", new LocationRequester());
            margin.loadMargins();
         } else {
            String message;
            if (action.equals("0")) {
               AlertHelper.getInstance().dismissInfo();
               message = JsonUtils.getJsonString("message", margin.responseJson);
            } else {
               if (action.equals("5")) {
                  AlertHelper.getInstance().dismissInfo();
                  JsonUtils.resetAndRestartApp(margin.message = JsonUtils.getJsonString("message", margin.responseJson));
                  return;
               }

               AlertHelper.getInstance().dismissInfo();
               message = JsonUtils.getJsonString("message", margin.responseJson);
            }

            margin.message = message;
            margin.showErrorDialog();
         }
      } catch (Exception e) {
         // Any exception, including one after the popup closed on success, dismisses the alert and
         // shows the error dialog.
         e.printStackTrace();
         AlertHelper.getInstance().dismissInfo();
         margin.showErrorDialog();
      }
   }
}
