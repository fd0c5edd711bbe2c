/*
 * Handles a response whose "data" is one object. When "Action" is "1", it fills the fragment's
 * detailMap from "data" and extraData from an optional "return_data" object, then opens the
 * confirmation popup with detailMap. Any other Action value shows the error dialog with the server
 * message. An exception shows the same dialog with the exception text instead, and a failed call
 * only closes the progress dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DataLoadCallback implements Callback<Object> {
   public final DashboardFragment fragment;
   public DataLoadCallback(DashboardFragment fragment){
      this.fragment = fragment;
   }
   @Override
   public void onResponse(Call<Object> call, final Response<Object> response) {
      DashboardFragment f= fragment;
      try {
            // The progress dialog is closed first, so it is gone before any popup or error dialog
            // opens.
            DialogManager.getInstance().dismissInfo();
            f.responseText="";
            Object data = response.body();
            f.responseText =  RestClient.createGson().toJson(data);
            if(DashboardHelper.getJsonString("Action",f.responseText).equals("1")){
               JsonObjectWrapper jsonObject = new JsonObjectWrapper(f.responseText);
               f.message=DashboardHelper.getJsonString("message",f.responseText);
               // Here "data" is read as an object, not an array. If that throws, the outer catch
               // logs it and shows the error dialog.
               JsonObjectWrapper jsonObjectdata=jsonObject.getJsonObject("data");
               f.detailMap=new HashMap<>();
               f.extraData=new HashMap<>();
               // The loop body does not use i, so each pass parses the whole "data" object into
               // detailMap and replaces the empty map set above.
               for(int i=0; i<jsonObjectdata.names().length(); i++  ) {

                  f.detailMap=  RestClient.createGson().fromJson(jsonObjectdata.toString(), new DataHashMapToken().getType());
               }
               // Only a top-level "return_data" key is read.
               if(jsonObject.has("return_data")) {
                  JsonObjectWrapper jsonobjectreturn= jsonObject.getJsonObject("return_data");
                  for(int j=0; j<jsonobjectreturn.names().length(); j++) {
                     f.extraData =  RestClient.createGson().fromJson(jsonobjectreturn.toString(), new DataReturnHashMapToken().getType());
                  }
               }

               // Only detailMap goes to the popup; extraData is just kept on the fragment.
               f.showConfirmationPopup(f.detailMap);
            }else {

               f.message=DashboardHelper.getJsonString("message",f.responseText);
               f.showErrorDialog();
            }


         }catch (Exception e){
            // Errors are logged and the error dialog is shown.
            e.printStackTrace();
            // The message becomes the exception's toString text, which the error dialog then shows
            // instead of the server message.
            f.message=e.toString();
            f.showErrorDialog();
         }
   }

   @Override
   public void onFailure(Call<Object> call, Throwable t) {
      // A failed call only closes the progress dialog.
      DialogManager.getInstance().dismissInfo();
   }
}
