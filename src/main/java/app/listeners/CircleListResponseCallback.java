/*
 * Retrofit callback that turns a circle-list reply into KeyValuePair entries on a MyAccounts
 * screen. The body is re-serialized to JSON with Gson and routed by its "Action" string. "1"
 * builds the list, stores it in SessionStore and continues with loadProfileAndFinish. "5" resets
 * and restarts the app with the server message, and any other value shows the message as an error.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MyAccounts;
import com.ixdenia.model.KeyValuePair;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.AlertHelper;
import util.JsonUtils;

import java.util.ArrayList;

public final class CircleListResponseCallback implements Callback<Object> {
   public final MyAccounts accounts;

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      MyAccounts accounts = this.accounts;
      try {
         accounts.response = "";
         // The list is replaced before parsing, so a reply that fails part way leaves a partly
         // filled list on accounts rather than the previous one.
         accounts.circles = new ArrayList<>();
         new ArrayList<>();
         new ArrayList<>();
         accounts.response = RestClient.createGson().toJson(response.body());
         String action = JsonUtils.getJsonString("Action", accounts.response);
         if (action.equals("1")) {
            JsonArrayWrapper circles = JsonUtils.getJsonArrayFromString("circle", accounts.response);
            for (int i = 0; i < circles.size(); i++) {
               KeyValuePair circle = new KeyValuePair();
               circles.getObject(i).getString("state_id");
               // Each pair takes "code" as its key and "state_name" as its value.
               circle.key = circles.getObject(i).getString("code");
               circle.value = circles.getObject(i).getString("state_name");
               circles.getObject(i).getString("state_code");
               circles.getObject(i).getString("eStatus");
               circles.getObject(i).getString("circle");
               accounts.circles.add(circle);
            }

            // SessionStore receives the same list object, so later changes to accounts.circles are
            // seen through circleList too.
            SessionStore.getInstance().circleList = accounts.circles;
            accounts.loadProfileAndFinish();
         } else if (action.equals("5")) {
            accounts.message2 = JsonUtils.getJsonString("message", accounts.response);
            JsonUtils.resetAndRestartApp(accounts.message2);
         } else {
            accounts.message = JsonUtils.getJsonString("message", accounts.response);
            JsonUtils.showError(accounts.message);
         }
      } catch (Exception e) {
         // Any exception during parsing ends here: the progress alert is dismissed and a generic
         // error is shown.
         e.printStackTrace();
         AlertHelper.getInstance().dismissInfo();
         JsonUtils.showError("Something went wrong. Please try again.");
      }
   }

   public CircleListResponseCallback(MyAccounts accounts) {
      this.accounts = accounts;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable error) {
      AlertHelper.getInstance().dismissInfo();
   }
}
