/*
 * Turns the commission reply into a dialog: it closes the wait dialog, serialises the body to JSON
 * in activity.url, then reads the Action and message fields from that string. An Action of 1 shows
 * a success dialog with the message, and any other value stores the message and calls
 * showMessageDialog. A failure only closes the wait dialog.
 */
package app.loans.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.HtmlActivity;
import common.ColorPalette;
import network.ApiCallback;
import network.ApiResponse2;

/**
 * Handles API response for commission request
 */
public final class CommissionResponseCallback implements ApiCallback<Object> {

    public final HtmlActivity activity;

    public CommissionResponseCallback(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        // An exception while reading the reply is printed and not rethrown, so neither result
        // dialog appears.
        try {
            DialogManager.getInstance().dismissInfo();
            activity.url = "";
            activity.url = RestClient.createGson().toJson(response.body);

            String action = DashboardHelper.getJsonString("Action", activity.url);
            // Action is compared as text, so only the exact value "1" takes the success path; for
            // example "0" goes to showMessageDialog.
            if (action.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.url);
                DialogManager.getInstance().showSuccessDialog(activity, "", activity.message, "Ok", new ColorPalette());
                return;
            }

            activity.message = DashboardHelper.getJsonString("message", activity.url);
            activity.showMessageDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure no message is set or shown, and only the wait dialog is closed.
        DialogManager.getInstance().dismissInfo();
    }
}
