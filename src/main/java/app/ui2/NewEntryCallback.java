/*
 * Handles the response to saving a new book entry. It closes the progress dialog and stores the
 * body back as JSON text in statusText. When "Action" is "1", it shows a success dialog with the
 * server message, and NewEntryConfirmCallback handles its OK action. Any other value stores the
 * message and calls showResultDialog. Exceptions are only printed, and a failure only closes the
 * progress dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.NewBookEntryActivity;

import app.api.ApiCallback;
import app.api.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class NewEntryCallback implements ApiCallback<Object> {
   public final NewBookEntryActivity activity;
   public NewEntryCallback(NewBookEntryActivity activity){
      this.activity = activity;
   }
   @Override
   public void onResponse(ApiResponse2<Object> result) {
      NewBookEntryActivity a= activity;
      try {
         DialogManager.getInstance().dismissInfo();
         a.statusText="";
            // The body comes from the app's own ApiResponse2 field, not from Retrofit's Response.
            Object data = result.body;
            a.statusText =  RestClient.createGson().toJson(data);
            if(DashboardHelper.getJsonString("Action",a.statusText).equals("1")){
               a.serverMessage=DashboardHelper.getJsonString("message",a.statusText);
               DialogManager.getInstance().showSuccess(a, "",a.serverMessage, "ok",new NewEntryConfirmCallback());
            }else {

               a.serverMessage=DashboardHelper.getJsonString("message",a.statusText);
               a.showResultDialog();
            }


         }catch (Exception e){
            e.printStackTrace();
         }
   }

   @Override
   public void onFailure(Throwable ex) {
      DialogManager.getInstance().dismissInfo();
   }
}
