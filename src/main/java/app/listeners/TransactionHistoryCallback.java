/*
 * Handles the reply for transaction history charges. On both the failure and the reply path the
 * loading indicator is dismissed and a message is set on the activity. The reply body is
 * serialised back to JSON, and its Action field routes to the breakup display, the error dialog or
 * the shared message handler. On Action "1", the "data" object is converted into an ordered map
 * and passed to showBreakupCharges.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Transactionhistory;

import java.util.LinkedHashMap;

import app.common.JsonUtils;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionHistoryCallback implements Callback<Object> {
    public final Transactionhistory activity;

     public TransactionHistoryCallback(Transactionhistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        Transactionhistory activity=this.activity;
        // The throwable's text becomes the message shown in the error dialog.
        activity.message = t.toString();

        try {
            Transactionhistory.dismissLoading(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Transactionhistory activity=this.activity;

        try {
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getValue("Action", activity.responseJson);
            // Loading is dismissed before branching, so it closes whatever the Action value is.
            Transactionhistory.dismissLoading(activity);
            if(action.equals("1")){
                activity.message=JsonUtils.getValue("message", activity.responseJson);

                try {
                    JsonObjectWrapper data = new JsonObjectWrapper(activity.responseJson).getObject("data");
                    LinkedHashMap<String, Object> myMap = new LinkedHashMap<>();
                    // Each pass parses the whole data object again. After the loop the map holds
                    // every key in the server's order; with no keys, the empty map is passed on.
                    for (int i = 0; i < data.names().length(); i++) {
                        myMap = RestClient.createGson().fromJson(data.toString(),
                                new TransactionHistoryTypeToken().getType());
                    }
                    activity.showBreakupCharges(myMap);
                } catch (Exception ex) {
                    // A bad data object is caught here, and the error dialog is shown instead
                    // of the breakup.
                    ex.printStackTrace();
                    activity.showErrorDialog();
                }
            }else if (action.equals("0")) {
                activity.message=JsonUtils.getValue("message", activity.responseJson);
                activity.showErrorDialog();
            } else if(action.equals("5")){
                activity.message=JsonUtils.getValue("message", activity.responseJson);
                JsonUtils.handleMessage(activity.message);
            } else {
                activity.message=JsonUtils.getValue("message", activity.responseJson);
                activity.showErrorDialog();
            }

        }catch (Exception e){
            e.printStackTrace();
            // If anything above throws, the exception text becomes the message. The error dialog
            // is then shown inside its own try, so a second failure is only logged.
            activity.message = e.toString();
            try {
                Transactionhistory.dismissLoading(activity);
                activity.showErrorDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
