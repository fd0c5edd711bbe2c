/*
 * Handles the response that loads one account's details. It first closes the progress dialog and
 * stores the body back as JSON text in responseText. When "Action" is "1", it fills detailMap from
 * the "data" object and returnDataMap from an optional "return_data" object, then passes detailMap
 * to showDetails. Any other Action value stores the server message and shows the error dialog.
 * Exceptions are only printed, and a failed call only closes the progress dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountSeparateLoadCallback implements Callback<Object> {
   public final AccSeperateActiivty activity;
   public AccountSeparateLoadCallback(AccSeperateActiivty activity){
      this.activity = activity;
   }
   @Override
   public void onResponse(Call<Object> call, final Response<Object> response) {
      AccSeperateActiivty a= activity;
      try {

            DialogManager.getInstance().dismissInfo();
            a.responseText="";
            Object data = response.body();
            // Gson turns the parsed body back into a string so that the string-based helpers below
            // can read fields from it.
            a.responseText =  RestClient.createGson().toJson(data);
            JsonObjectWrapper jsonObject;
            // Only an "Action" value of exactly "1" counts as success; every other value takes the
            // error branch.
            if(DashboardHelper.getJsonString("Action",a.responseText).equals("1")){
               jsonObject = new JsonObjectWrapper(a.responseText);
               a.message=DashboardHelper.getJsonString("message",a.responseText);
               JsonObjectWrapper jsonObjectdata=jsonObject.getJsonObject("data");
               a.detailMap=new HashMap<>();
               a.returnDataMap=new HashMap<>();
               // The loop body does not use i, so each pass parses the whole "data" object into
               // detailMap and replaces the empty map created above.
               for(int i=0; i<jsonObjectdata.names().length(); i++  ) {

                  a.detailMap=  RestClient.createGson().fromJson(jsonObjectdata.toString(), new AccountDataHashMapToken().getType());
               }
               // Only a top-level "return_data" key is read.
               if(jsonObject.has("return_data")) {
                  JsonObjectWrapper jsonobjectreturn= jsonObject.getJsonObject("return_data");
                  for(int j=0; j<jsonobjectreturn.names().length(); j++) {
                     a.returnDataMap =  RestClient.createGson().fromJson(jsonobjectreturn.toString(), new AccountDataReturnToken().getType());
                  }
               }

               // Only detailMap is passed on; returnDataMap is just left on the activity.
               a.showDetails(a.detailMap);
            }else {

               a.message=DashboardHelper.getJsonString("message",a.responseText);
               a.showErrorDialog();
            }


         }catch (Exception e){
            // Parse or UI errors are only printed here, so the user sees no dialog and the
            // progress dialog is already closed.
            e.printStackTrace();
         }
   }

   @Override
   public void onFailure(Call<Object> call, Throwable t) {
      // A failed call only closes the progress dialog; no message is shown.
      DialogManager.getInstance().dismissInfo();
   }
}
