/*
 * Retrofit callback for a SingupNew screen that re-serializes the reply with Gson and routes on
 * "Action". "1" closes the activity's dialog, saves prompt texts from the reply into
 * ipayPreference and opens the email dialog. "5" resets and restarts the app, and other values
 * store the message and show the error. Progress is dismissed before routing, and on failure as
 * well.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.JsonUtils;

public final class SignupResponseCallback implements Callback<Object> {
   public final SingupNew activity;

   public SignupResponseCallback(SingupNew activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable error) {
      // The failure text is the Throwable's toString: class name plus message.
      String message = error.toString();
      SingupNew activity = this.activity;
      activity.errorMessage = message;
      try {
         SingupNew.dismissProgress(activity);
         activity.showError();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      SingupNew activity = this.activity;
      try {
         activity.responseBody = "";
         activity.responseBody = RestClient.createGson().toJson(response.body());
         SingupNew.dismissProgress(activity);
         String action = JsonUtils.getJsonString("Action", activity.responseBody);
         if (action.equals("1")) {
            activity.dialog.dismiss();
            JsonObjectWrapper json = new JsonObjectWrapper(activity.responseBody);
            // "no_text", "hint" and "type" are copied only when present, and values stored for
            // those keys by an earlier reply are not cleared here.
            if (json.has("no_text")) {
               activity.ipayPreference.putText("notext", json.getString("no_text"));
            }

            activity.ipayPreference.putText("textvalue", json.getString("text"));
            if (json.has("hint")) {
               activity.ipayPreference.putText("hinttext", json.getString("hint"));
            }

            if (json.has("type")) {
               activity.ipayPreference.putText("inputtype", json.getString("type"));
            }

            activity.showEmailDialog(activity);
         } else {
            if (action.equals("0")) {
               activity.errorMessage = JsonUtils.getJsonString("message", activity.responseBody);
            } else {
               if (action.equals("5")) {
                  activity.errorMessage = JsonUtils.getJsonString("message", activity.responseBody);
                  JsonUtils.resetAndRestartApp(activity.errorMessage);
                  return;
               }

               activity.errorMessage = JsonUtils.getJsonString("message", activity.responseBody);
            }

            activity.showError();
         }
      } catch (Exception e) {
         // Exceptions are only printed, and no error is shown for them.
         e.printStackTrace();
      }
   }
}
