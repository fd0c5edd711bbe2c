/*
 * Decides whether the OTP sheet opens. Action "1" passes the activity's bottom sheet to
 * showOtpSheet, and any other value shows the reply's message in the error dialog. A failure only
 * closes the progress dialog.
 */
package app.chit.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitSeperateActivity;

import java.util.ArrayList;

public final class ShowPaymentCallback implements retrofit2.Callback<Object> {
    public final ChitSeperateActivity activity;

    public ShowPaymentCallback(ChitSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChitSeperateActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // response is cleared first, so a body that fails to serialise leaves it empty rather
            // than holding the previous reply.
            activity.response = "";
            new ArrayList();
            activity.response = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("Action", activity.response).equals("1")) {
                activity.showOtpSheet(activity.bottomSheet);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
