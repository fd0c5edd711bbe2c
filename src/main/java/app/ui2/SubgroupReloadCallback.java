/*
 * Reloads the fragment's group list. When "Action" is "1", it stores "new_add", turns each element
 * of "data" into a LinkedHashMap in businessList and keeps any "return_data" in extraData. It then
 * saves the list under "listnew", clears the stored subgroup rows, the chosen group and the
 * purchase type, and shows the bank account form. Any other Action value shows the error dialog
 * with the server message. Exceptions are printed before the error dialog opens, and a failed call
 * only closes the progress dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubgroupReloadCallback implements Callback<Object> {
   public final DashboardFragment fragment;
   public SubgroupReloadCallback(DashboardFragment fragment){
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
            // businessList is reset before the Action check, so it is empty after an error
            // response.
            f.businessList=new ArrayList<>();
            JsonObjectWrapper jsonObject;
            if(DashboardHelper.getJsonString("Action",f.responseText).equals("1")){
               jsonObject = new JsonObjectWrapper(f.responseText);

               f.sessionStore.putText("new_add",jsonObject.getString("new_add"));
               f.message=DashboardHelper.getJsonString("message",f.responseText);
               f.detailMap=new HashMap<>();
               f.extraData=new HashMap<>();
               JsonArrayWrapper jsonArray=f.parseDataArray("data",f.responseText);
               LinkedHashMap<String, String> objMap = new LinkedHashMap<>();
               if (jsonArray != null && jsonArray.length() > 0) {
                  for (int i = 0; i < jsonArray.length(); i++) {
                     JsonObjectWrapper mapdata = DashboardHelper.getJsonObjectAt(jsonArray, i);
                     objMap = RestClient.createGson().fromJson(mapdata.toString(), new SubgroupMapToken().getType());
                     f.businessList.add(objMap);
                  }

               }
               // Only a top-level "return_data" key is read.
               if(jsonObject.has("return_data")) {
                  JsonObjectWrapper jsonobjectreturn= jsonObject.getJsonObject("return_data");
                  for(int j=0; j<jsonobjectreturn.names().length(); j++) {
                     f.extraData =  RestClient.createGson().fromJson(jsonobjectreturn.toString(), new SubgroupHashMapToken().getType());
                  }
               }

               // ListDialogOpenListener reads the names it offers from the rows saved here under
               // "listnew".
               f.appStorage.saveListForKey(f.businessList, "listnew",f.getActivity());
               // Saving null under "listnewsubgrup" and blanking "ca_group_id" and "purchasetype"
               // ensures that no subgroup choice from before the reload is kept;
               // SubgroupItemClickListener2 reads that list and sets "purchasetype".
               f.appStorage.saveListForKey(null, "listnewsubgrup",f.getActivity());
               f.sessionStore.putText("ca_group_id","");
               f.sessionStore.putText("purchasetype","");
               f.showBankAccountForm();
            }else {
               f.message=DashboardHelper.getJsonString("message",f.responseText);
               f.showErrorDialog();
            }

         }catch (Exception e){
            // Errors are logged and the error dialog is shown. The progress dialog was already closed first.
            e.printStackTrace();
            // message is not set in this branch, so the dialog shows the last message stored,
            // which may be the server message from this response.
            f.showErrorDialog();
         }
   }

   @Override
   public void onFailure(Call<Object> call, Throwable t) {
      // A failed call only closes the progress dialog.
      DialogManager.getInstance().dismissInfo();
   }
}
