/*
 * Handles the reply to a request made from the dashboard's PIN sheet. Action "1" closes the sheet
 * and shows the server message in an alert. Any other code shows the message in the oops dialog,
 * and a transport failure shows a fixed retry message.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.util.AlertHelper;
import app.util.JsonUtils;

public final class TransactionCallback implements ApiCallback<Object> {
    public final DashboardFragment activity;

    public TransactionCallback(DashboardFragment dashboardFragment) {
        this.activity = dashboardFragment;
    }

    @Override // app.network.ApiCallback
    public final void onFailure(Throwable throwable) {
        // On failure the progress dialog and the sheet are dismissed and an error message is shown.
        AlertHelper.getInstance().dismiss();
        AppUtils.dismissSheet(this.activity.pinSheet);
        this.activity.dialogMessage = "Request failed. Please try again.";
        this.activity.showOopsDialog();
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(ApiResponse2<Object> response) {
        DashboardFragment dashboardFragment = this.activity;
        try {
            // The shared progress dialog is closed before parsing, so it goes away even if parsing
            // throws.
            AlertHelper.getInstance().dismiss();
            dashboardFragment.responseBodyText = "";
            dashboardFragment.responseBodyText = RestClient.createGson().toJson(response.body);
            if (JsonUtils.getJsonString("Action", dashboardFragment.responseBodyText).equals("1")) {
                // On success the sheet is dismissed directly, while the failure path goes through
                // AppUtils.dismissSheet.
                dashboardFragment.pinSheet.dismiss();
                dashboardFragment.dialogMessage = JsonUtils.getJsonString("message", dashboardFragment.responseBodyText);
                dashboardFragment.showAlert();
                return;
            }
            // For codes other than "1", the PIN sheet stays open behind the oops dialog.
            dashboardFragment.dialogMessage = JsonUtils.getJsonString("message", dashboardFragment.responseBodyText);
            dashboardFragment.showOopsDialog();
        } catch (Exception e) {
            // A parse error is only printed, so no dialog appears and the PIN sheet stays open.
            e.printStackTrace();
        }
    }
}
