/*
 * Handles the reply to a money transfer request through the app's own ApiCallback interface
 * instead of Retrofit's. It first closes the info dialog held by the DialogManager singleton, then
 * serialises the body to JSON and stores the Action field as transferAction. "0" shows an error
 * with the reply's message, "5" resets and restarts the app, and any other value closes the
 * progress dialog and shows success. Parsing exceptions are only printed.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import app.network.ApiCallback;
import app.network.ApiResponse2;

public final class MoneytransferCallback implements ApiCallback<Object> {

    public final MoneytransferActivity activity;

    public MoneytransferCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        final MoneytransferActivity mActivity = activity;

        try {
            DialogManager.getInstance().dismissInfo();

            // The field is blanked first, so if serialisation throws, it holds an empty string
            // instead of the previous reply.
            mActivity.responseJson = "";

            mActivity.responseJson = RestClient.createGson().toJson(response.body);
            mActivity.transferAction = DashboardHelper.getJsonString("Action",
                    mActivity.responseJson);

            if (mActivity.transferAction.equals("0")) {
                mActivity.message = DashboardHelper.getJsonString("message",
                        mActivity.responseJson);
                mActivity.showError();
            } else if (mActivity.transferAction.equals("5")) {
                mActivity.message = DashboardHelper.getJsonString("message",
                        mActivity.responseJson);
                DashboardHelper.resetAndRestartApp(mActivity.message);
            } else {
                // Every Action other than "0" and "5" counts as success here, not only "1"; only
                // this branch closes progressDialog.
                mActivity.progressDialog.dismiss();
                mActivity.showSuccess();
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // The info dialog is closed here as well, matching the first step of onResponse.
        DialogManager.getInstance().dismissInfo();
        activity.showError();
    }
}
