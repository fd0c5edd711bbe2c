/*
 * Loads the role rows for the fragment. When "Action" is "1", it stores "new_add" and turns each
 * element of "data" into a LinkedHashMap, tagging each with a "bgcolor" from ColorPalette. It
 * collects these rows in filteredList, keeps any "return_data" in extraData, saves the list under
 * "roleselection" and opens the add-customer form. Any other Action value shows the error dialog
 * with the server message. An exception shows it with the exception text, and a failed call only
 * closes the progress dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import colors.ColorPalette;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RoleListCallback implements Callback<Object> {
   public final DashboardFragment fragment;
   public RoleListCallback(DashboardFragment fragment){
      this.fragment = fragment;
   }
   @Override
   public void onResponse(Call<Object> call, final Response<Object> response) {
      DashboardFragment f= fragment;
      try {
            DialogManager.getInstance().dismissInfo();
            f.responseText="";
            Object data = response.body();
            f.responseText =  RestClient.createGson().toJson(data);
            // filteredList is reset before the Action check, so it is empty after an error
            // response.
            f.filteredList=new ArrayList<>();
            if(DashboardHelper.getJsonString("Action",f.responseText).equals("1")){
               JsonObjectWrapper jsonObject = new JsonObjectWrapper(f.responseText);

               f.sessionStore.putText("new_add",jsonObject.getString("new_add"));
               f.message=DashboardHelper.getJsonString("message",f.responseText);
               f.detailMap=new HashMap<>();
               f.extraData=new HashMap<>();
               JsonArrayWrapper jsonArray=f.parseDataArray("data",f.responseText);
               LinkedHashMap<String, String> objMap = new LinkedHashMap<>();
               // If parseDataArray gives null or an empty array, the loop is skipped and an empty
               // list is saved.
               if (jsonArray != null && jsonArray.length() > 0) {
                  for (int i = 0; i < jsonArray.length(); i++) {
                     JsonObjectWrapper mapdata = DashboardHelper.getJsonObjectAt(jsonArray, i);
                     objMap = RestClient.createGson().fromJson(mapdata.toString(), new RoleMapToken().getType());
                     // Each row gets its own color, stored as text through String.valueOf, so
                     // every value added by this code is a String.
                     objMap.put("bgcolor",String.valueOf(ColorPalette.getColor()));
                     f.filteredList.add(objMap);
                  }

               }
               // Only a top-level "return_data" key is read.
               if(jsonObject.has("return_data")) {
                  JsonObjectWrapper jsonobjectreturn= jsonObject.getJsonObject("return_data");
                  for(int j=0; j<jsonobjectreturn.names().length(); j++) {
                     f.extraData =  RestClient.createGson().fromJson(jsonobjectreturn.toString(), new RoleHashMapToken().getType());
                  }
               }

               // The list is saved before showAddCustomerForm runs, so anything that reads
               // "roleselection" from then on sees these rows.
               f.appStorage.saveListForKey(f.filteredList, "roleselection",f.getActivity());
               f.showAddCustomerForm();

            }else {

               f.message=DashboardHelper.getJsonString("message",f.responseText);
               f.showErrorDialog();
            }


         }catch (Exception e){
            e.printStackTrace();
            // The exception text replaces the server message in the error dialog.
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
