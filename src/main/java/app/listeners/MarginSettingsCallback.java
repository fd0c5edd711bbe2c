/*
 * Processes the reply to a margin settings update. The reply body is turned back into JSON text,
 * the keyboard is hidden for every outcome, and the "Action" value picks the branch. On "1" the
 * popup closes, a success dialog is shown and the margins reload. On "5" the message is passed to
 * resetAndRestartApp. Any other value shows the message through the activity.
 */
package app.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MarginSettingsActivity;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import network.ApiCallback;
import network.ApiResponse2;

/**
 * Handles the margin settings response and refreshes the margins list.
 */
public final class MarginSettingsCallback implements ApiCallback<Object> {
    public final MarginSettingsActivity activity;

    public MarginSettingsCallback(MarginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable t) {
        // A transport failure only closes the loading dialog; message and response keep their
        // earlier values.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        try {
            // message is cleared first, so a reply whose parsing fails does not leave the previous
            // message behind.
            activity.message = "";
            activity.response = RestClient.getInstance().toJson(response.body);
            String action = DashboardHelper.getJsonString("Action", activity.response);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            // Only this branch skips dismissInfo. The success dialog is shown, and then
            // loadMargins starts a new load.
            if (action.equals("1")) {
                activity.popupWindow.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new MeasurementConfigHolder());
                activity.loadMargins();
            }else if (action.equals("5")) {
                DialogManager.getInstance().dismissInfo();
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                DialogManager.getInstance().dismissInfo();
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.showMessage();
            }
        } catch (Exception e) {
            // Exceptions from parsing or view calls are only printed; no dialog reports them to
            // the user.
            e.printStackTrace();
        }

    }
}
