/*
 * Handles the reply to a network request made for a BankAccountAdapter. It closes the info dialog
 * and the adapter's shared popup, then turns the reply body back into JSON with Gson and reads its
 * "Action" field. Depending on that field it shows a success dialog, restarts the app, or shows a
 * pending dialog, each using the reply's "message". A failed call only closes the info dialog.
 */
package app.ui3;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ApiResponseCallback implements retrofit2.Callback<Object> {
   public final BankAccountAdapter owner;

   @Override
   public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
      try {
         DialogManager.getInstance().dismissInfo();
         BankAccountAdapter adapter = this.owner;
         // Cleared first, so if turning the body into JSON or reading it throws, the adapter holds
         // an empty string and not the previous reply's text.
         adapter.responseBody = "";
         BankAccountAdapter.sharedPopup.dismiss();
         adapter.responseBody = RestClient.createGson().toJson(response.body());
         String action = DashboardHelper.getJsonString("Action", adapter.responseBody);
         // Action "1" shows the success dialog and "5" restarts the app with the message. Action
         // "6" stores the message and returns without any dialog, while "0" and any other value
         // fall through to the pending dialog.
         if (action.equals("1")) {
            adapter.message = DashboardHelper.getJsonString("message", adapter.responseBody);
            adapter.showSuccessDialog();
         } else if (action.equals("5")) {
            adapter.message = DashboardHelper.getJsonString("message", adapter.responseBody);
            DashboardHelper.resetAndRestartApp(adapter.message);
         } else {
            if (action.equals("0")) {
               adapter.message = DashboardHelper.getJsonString("message", adapter.responseBody);
            } else if (action.equals("6")) {
               adapter.message = DashboardHelper.getJsonString("message", adapter.responseBody);
               return;
            } else {
               adapter.message = DashboardHelper.getJsonString("message", adapter.responseBody);
            }

            adapter.showPendingDialog();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

public ApiResponseCallback(BankAccountAdapter owner) {
	  this.owner = owner;
}

@Override
public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
	DialogManager.getInstance().dismissInfo();
}}
