/*
 * Handles the reply to the recharge request itself. The progress dialog is closed and the proceed
 * button re-enabled. On code "1" a success dialog shows the server message and, on OK, clears the
 * form. Code "5" restarts the app, and any other code shows the error dialog.
 */
package app.recharge;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ott.OttRechargeActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RechargeResponseCallback implements Callback<Object> {
    public final OttRechargeActivity activity;

    @Override
    public void onFailure(Call<Object> call, Throwable t)
    {
        DialogManager.getInstance().dismissInfo();
        // A network failure only restores the button, so the user can submit again.
        activity.proceedButton.setEnabled(true);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response)
    {
        OttRechargeActivity app = activity;

        DialogManager.getInstance().dismissInfo();
        app.responseBody = "";
        app.errorMessage = "";
        app.proceedButton.setEnabled(true);
        app.responseBody = RestClient.createGson().toJson(response.body());

        String responseCode = DashboardHelper.getJsonString("Action", app.responseBody);
        app.errorMessage = DashboardHelper.getJsonString("message", app.responseBody);

        if (responseCode.equals("1")) {
            // The server message serves as the success text here, not only as an error. The
            // ClearFieldsCallback empties the mobile and email inputs once OK is pressed.
            DialogManager.getInstance().showSuccess(app, app.errorMessage, "", "Ok", new ClearFieldsCallback(app));
        }
        else if (responseCode.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(app.errorMessage);
        } else {
            DialogManager.getInstance().dismissInfo();
            app.showErrorDialog();
        }
    }

    public RechargeResponseCallback(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
