/*
 * Handles the server's reply to a customer status change for CustomerListAdapter. The reply body
 * is serialized back to JSON, and its "Action" field chooses the outcome. "1" stores the message,
 * calls the listener's sendRequest with empty arguments and shows the message dialog. "5" passes
 * the message to resetAndRestartApp. Any other value shows it with showError.
 */
package app.customers;

import com.ixdenia.Common.RestClient;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class StatusUpdateCallback2 implements ApiCallback<Object> {
    private final CustomerListAdapter adapter;

    public StatusUpdateCallback2(CustomerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> res) {
        try {
            // The progress dialog is closed first, before any parsing can throw.
            DialogManager.getInstance().dismissInfo();
            this.adapter.response = "";
            this.adapter.response = RestClient.createGson().toJson(res.body);
            String Action = DashboardHelper.getJsonString("Action", this.adapter.response);
            if (Action.equals("1")) {
                this.adapter.message = DashboardHelper.getJsonString("message", this.adapter.response);
                this.adapter.listener.sendRequest("", "", "", "", "");
                this.adapter.showMessageDialog();
            } else if (Action.equals("5")) {
                this.adapter.message = DashboardHelper.getJsonString("message", this.adapter.response);
                DashboardHelper.resetAndRestartApp(this.adapter.message);
            } else {
                this.adapter.message = DashboardHelper.getJsonString("message", this.adapter.response);
                DashboardHelper.showError(this.adapter.message);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // A failed call only closes the progress dialog; the switch keeps the state the user left
        // it in.
        DialogManager.getInstance().dismissInfo();
    }
}
