/*
 * Retrofit callback for a PinProcessActivity request that re-serializes the body with Gson and
 * routes on "Action". "1" only dismisses progress, and "5" resets and restarts the app with the
 * server message. Any other value stores the message and shows the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PinProcessActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.JsonUtils;

public final class PinProcessResponseCallback2 implements Callback<Object> {
   public final PinProcessActivity activity;

   public PinProcessResponseCallback2(PinProcessActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable error) {
      // The failure text is the Throwable's toString, which holds the class name followed by its
      // message.
      String message = error.toString();
      PinProcessActivity activity = this.activity;
      activity.message = message;
      try {
         PinProcessActivity.dismissProgress(activity);
         activity.showErrorDialog();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      PinProcessActivity activity = this.activity;
      try {
         activity.response = "";
         activity.response = RestClient.createGson().toJson(response.body());
         String action = JsonUtils.getJsonString("Action", activity.response);
         PinProcessActivity.dismissProgress(activity);
         // "0" and unknown actions take the same steps: read "message", then show the dialog
         // below.
         if (!action.equals("1")) {
            if (action.equals("0")) {
               activity.message = JsonUtils.getJsonString("message", activity.response);
            } else {
               if (action.equals("5")) {
                  activity.message = JsonUtils.getJsonString("message", activity.response);
                  JsonUtils.resetAndRestartApp(activity.message);
                  return;
               }

               activity.message = JsonUtils.getJsonString("message", activity.response);
            }

            activity.showErrorDialog();
         }
      } catch (Exception e) {
         e.printStackTrace();
         // A parsing exception sets message to the exception text. The nested try stops a failure
         // in dismissing progress or showing the dialog from leaving the callback.
         activity.message = e.toString();
         try {
            PinProcessActivity.dismissProgress(activity);
            activity.showErrorDialog();
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
}
