/*
 * Handles the reply to one margin-update request sent by SaveClickListener. It stores the reply as
 * JSON on the update screen, reads its Action and message fields, and branches on Action. A reply
 * of 1 raises the screen's shared completedCount. Only when that count reaches the number of
 * margin rows does it close the progress dialog and show a success dialog, so with three rows the
 * third successful reply triggers it.
 */
package com.ixdenia;

import app.listeners.AnalyticsInitializer;
import network.ApiCallback;
import network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

public final class SaveCallback implements ApiCallback<Object> {
    public final SaveClickListener owner;

    public SaveCallback(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        SaveClickListener listener = owner;

        listener.owner.response = RestClient.createGson().toJson(response.body);
        VariableMarginUpdateActivity activity = listener.owner;
        String status = DashboardHelper.getJsonString("Action", listener.owner.response);

        activity.message = DashboardHelper.getJsonString("message", listener.owner.response);
        // An Action other than 0, 5 or 1 only updates response and message on the screen.
        if (status.equals("0")) {

            VariableMarginUpdateActivity.hideProgress(listener.owner);
            listener.owner.showErrorDialog();
        } else if (status.equals("5")) {
            VariableMarginUpdateActivity.hideProgress(listener.owner);
            DashboardHelper.resetAndRestartApp(listener.owner.message);
        } else if (status.equals("1")) {

            // Replies can come back in any order; each one counts once, whichever row it belongs
            // to.
            listener.owner.completedCount++;
            if (listener.owner.completedCount >= listener.owner.margins.size()) {
                listener.owner.resultStatus = "value";
                listener.owner.progressDialog.dismiss();
                DialogManager.getInstance().showSuccess(listener.owner, "", listener.owner.message, "Ok", new AnalyticsInitializer());
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {

        // A transport failure on any one row closes the progress dialog and shows the error
        // dialog, whatever state the other rows are in.
        SaveClickListener listener = owner;
        VariableMarginUpdateActivity.hideProgress(listener.owner);
        listener.owner.showErrorDialog();
    }
}
