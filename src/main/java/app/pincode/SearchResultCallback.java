/*
 * Handles an API reply for the pincode screen. It closes the wait dialog and any open popup
 * window, and stores the response's "message" in the activity. It then reloads the pincode list
 * when "Action" is "1", or shows the error dialog otherwise. Exceptions during handling are
 * printed and swallowed.
 */
package app.pincode;

import com.ixdenia.Common.RestClient;
import com.ixdenia.pincodes.SearchPincodeActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.listeners.AppUtils;

import api.ApiCallback;
import api.ApiResponse2;

public final class SearchResultCallback implements ApiCallback<Object> {

    public final SearchPincodeActivity activity;

    public SearchResultCallback(SearchPincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared before serializing, so a throw from toJson leaves an empty body rather than
            // the previous response.
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body);
            String Action_StatusCode = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (Action_StatusCode.equals("1")) {
                if (activity.popupWindow != null && activity.popupWindow.isShowing())
                    activity.popupWindow.dismiss();
                // On success the message is stored but not shown here; loadPincodes runs to
                // refresh the list.
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.loadPincodes();
            } else {
                if (activity.popupWindow != null && activity.popupWindow.isShowing())
                    activity.popupWindow.dismiss();
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failed call closes the wait dialog and the bottom sheet.
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.bottomSheet);
    }
}
