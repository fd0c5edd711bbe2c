/*
 * Handles KycFragment's API result. Progress is hidden first and the body is turned back into JSON
 * in the fragment's response field. The Action value then chooses a success dialog followed by
 * onRequestSucceeded, a message dialog, or an app reset with the server message.
 */
package app.ui;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

public final class NotifyCallback implements network.ApiCallback<Object> {
    public final KycFragment fragment;

    public  NotifyCallback(KycFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(network.ApiResponse2<Object> response) {
        KycFragment context = this.fragment;
        try {
            KycFragment.hideProgress(context);
            context.response = RestClient.createGson().toJson(response.body);
            // message is emptied before reading Action, so values other than "1", "0" and "5" only
            // hide progress and leave message empty.
            context.message = "";
            String action = DashboardHelper.getJsonString("Action", context.response);
            if (action.equals("1")) {
                context.message = DashboardHelper.getJsonString("message", context.response);
                // showSuccessDialog runs before onRequestSucceeded, with message already filled
                // from the response.
                context.showSuccessDialog();
                context.onRequestSucceeded();
            } else if (action.equals("0")) {
                context.message = DashboardHelper.getJsonString("message", context.response);
                KycFragment.hideProgress(context);
                context.showMessageDialog();
            } else if (action.equals("5")) {
                context.message = DashboardHelper.getJsonString("message", context.response);
                KycFragment.hideProgress(context);
                DashboardHelper.resetAndRestartApp(context.message);
            }
        } catch (Exception exception) {
            // Any exception thrown while handling is only printed, so no dialog appears for it.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        KycFragment context = this.fragment;
        // The message is set from the failure, so the dialog shows the failure text.
        context.message = error.getMessage() != null ? error.getMessage() : error.toString();
        KycFragment.hideProgress(context);
        context.showMessageDialog();
    }
}
