/*
 * Handles the reply to the add-customer request: it closes the wait dialog, re-serialises the body
 * to JSON in activity.responseBody and branches on its "Action" value. Action "1" shows the server
 * message in a success dialog whose button runs CustomerAddedCallback to reload the list, "5"
 * passes the message to DashboardHelper.resetAndRestartApp, and any other value shows it through
 * activity.showMessageDialog.
 */
package app.customers;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.MyCustomerActivity;

public final class AddCustomerCallback implements ApiCallback<Object> {
    public final MyCustomerActivity activity;

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        MyCustomerActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body);
            String action = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (action.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.pendingId = "check";
                activity.getClass();
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new CustomerAddedCallback(activity));
                return;
            }
            if (action.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
                return;
            }
            activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
            activity.showMessageDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AddCustomerCallback(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable th) {
        // A network failure only closes the wait dialog; no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
