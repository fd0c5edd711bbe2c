/*
 * Handles the response that refreshes the activity's subgroup list. On success it stores
 * "new_add", lets the subgroup field take focus or not, turns each element of the "data" array
 * into a row in itemList, and keeps any "return_data" in returnDataMap. It then saves the rows
 * under "listnewsubgrup1" and reads them back to build the subgroup field's adapter; the account
 * field gets an adapter over the static accountItems. Any other Action value shows the error
 * dialog. Exceptions are only printed, and a failed call only closes the progress dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.AutoCompleteAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountSeparateRefreshCallback implements Callback<Object> {
   public final AccSeperateActiivty activity;
   public AccountSeparateRefreshCallback(AccSeperateActiivty activity){
      this.activity = activity;
   }
   @Override
   public void onResponse(Call<Object> call, Response<Object> response) {
      AccSeperateActiivty a= activity;
      try {

            DialogManager.getInstance().dismissInfo();
            a.responseText="";
            Object data = response.body();
            a.responseText =  RestClient.createGson().toJson(data);
            // itemList is reset before the Action check, so an error response also leaves it
            // empty.
            a.itemList=new ArrayList<>();
            JsonObjectWrapper jsonObject;
            if(DashboardHelper.getJsonString("Action",a.responseText).equals("1")){
               jsonObject = new JsonObjectWrapper(a.responseText);
               // The flag is written through sessionStore and then read back with
               // PrefsStore.getText under the same key to decide whether the field can take focus.
               a.sessionStore.putText("new_addsub",jsonObject.getString("new_add"));
               // A value of "NA" makes the subgroup field unable to take focus, so it cannot be
               // typed into; any other value turns focus back on.
               if(PrefsStore.getText("new_addsub").equals("NA")){
                  a.subgroupView.setFocusable(false);
                  a.subgroupView.setFocusableInTouchMode(false);
               }else{
                  a.subgroupView.setFocusable(true);
                  a.subgroupView.setFocusableInTouchMode(true);
               }
               a.message=DashboardHelper.getJsonString("message",a.responseText);
               a.detailMap=new HashMap<>();
               a.returnDataMap=new HashMap<>();
               JsonArrayWrapper jsonArray = null;
               // jsonArray keeps its null value if the lookup throws, and the null check below
               // depends on that.
               try {
                  jsonArray = new JsonObjectWrapper(a.responseText).getJsonArray("data");
               } catch (JSONException e) {
                  // without a "data" array the list stays empty
               }
               LinkedHashMap<String, String> objMap = new LinkedHashMap<>();
               if (jsonArray != null && jsonArray.length() > 0) {
                  for (int i = 0; i < jsonArray.length(); i++) {
                     JsonObjectWrapper mapdata = DashboardHelper.getJsonObjectAt(jsonArray, i);
                     // Gson returns a new LinkedHashMap for each element, so every row in itemList
                     // is a separate map that keeps the JSON key order.
                     objMap = RestClient.createGson().fromJson(mapdata.toString(), new AccountSeparateMapToken().getType());
                     a.itemList.add(objMap);
                  }

               }
               // Only a top-level "return_data" key is read.
               if(jsonObject.has("return_data")) {
                  JsonObjectWrapper jsonobjectreturn= jsonObject.getJsonObject("return_data");
                  for(int j=0; j<jsonobjectreturn.names().length(); j++) {
                     a.returnDataMap =  RestClient.createGson().fromJson(jsonobjectreturn.toString(), new AccountSeparateHashMapToken().getType());
                  }
               }

               // The adapter is built from the copy read back under "listnewsubgrup1", not from
               // itemList itself.
               a.dashboardHelper.saveListForKey(a.itemList, "listnewsubgrup1",a);
               ArrayList subgroupList=a.dashboardHelper.loadMapList("listnewsubgrup1");
               AutoCompleteAdapter remainingBusinessAdapter = new AutoCompleteAdapter(a, subgroupList);
               a.subgroupView.setAdapter(remainingBusinessAdapter);
               // accountItems is a static field of the activity, so this adapter shows whatever
               // list was last assigned to it.
               AutoCompleteAdapter ac = new AutoCompleteAdapter(a, AccSeperateActiivty.accountItems);
               a.accountView.setAdapter(ac);
            }else {
               a.message=DashboardHelper.getJsonString("message",a.responseText);
               a.showErrorDialog();
            }

         }catch (Exception e){
            // Errors are only printed; no dialog is shown.
            e.printStackTrace();
         }
   }

   @Override
   public void onFailure(Call<Object> call, Throwable t) {
         // A failed call only closes the progress dialog.
         DialogManager.getInstance().dismissInfo();
   }
}
