/*
 * Handles the server's reply to a bank-validation request for a BankAccountAdapter. The body is
 * turned back into JSON text with RestClient's Gson and kept in owner.responseBody, and its
 * "Action" field picks what happens next. Action "0" shows the owner's error dialog, "1" a success
 * dialog whose button goes to a PendingActionListener, and "5" resets and restarts the app; each
 * of these first copies "message" into owner.message. Any other or missing Action only dismisses
 * the info dialog. Exceptions and transport failures both dismiss the info dialog and show the
 * owner's pending dialog.
 */
package app.ui3;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonObjectWrapper;
import json.JsonParser;

/**
 * BankValidateCallback - Callback Response
 */
public class BankValidateCallback implements retrofit2.Callback<Object> {
    public final BankAccountAdapter owner;
    
    public BankValidateCallback(BankAccountAdapter outer) {
        this.owner = outer;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        try {
            // Cleared first so that, if serialising the body throws, the adapter does not keep the
            // previous response's text.
            owner.responseBody = "";
            owner.responseBody = RestClient.createGson().toJson(response.body());
            JsonParser parser = new JsonParser(owner.responseBody);
            // The text is read further only when the first parsed value is a JsonObjectWrapper; an
            // array or bare value drops straight to the dismiss below.
            if(parser.nextValue() instanceof JsonObjectWrapper){
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(owner.responseBody);
                if(jsonObject.has("Action")){
                    String action = jsonObject.getString("Action");
                    if (action.equals("0")) {

                        owner.message = jsonObject.getString("message");
                        owner.showErrorDialog();
                    } else if (action.equals("1")) {
                        owner.message = jsonObject.getString("message");
                        DialogManager.getInstance().showSuccess(DashboardHelper.appContext, owner.message,"","Ok", new PendingActionListener(owner));
                    }
                    else if(action.equals("5")){
                        owner.message = jsonObject.getString("message");
                        DashboardHelper dashboardHelper = new DashboardHelper(DashboardHelper.appContext);
                        dashboardHelper.resetAndRestartApp(owner.message);
                    }
                }
            }
            // An exception before this line skips it; the catch below then dismisses the info dialog
            // and shows the pending dialog.
            DialogManager.getInstance().dismissInfo();
        }
        catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            owner.message = "Unable to process the request. Please try again.";
            owner.showPendingDialog();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // Unlike the catch path, owner.message is not set here, so the pending dialog shows
        // whatever message the adapter already holds.
        owner.showPendingDialog();
    }
}
