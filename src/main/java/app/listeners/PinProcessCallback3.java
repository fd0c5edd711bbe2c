/*
 * Handles the reply to a PIN-process request. On Action "1" it closes the OTP sheet and shows the
 * server message in a success dialog; on "5" it passes the message to resetAndRestartApp; on any
 * other value it shows the message in the activity's error dialog. A network failure stores the
 * exception text as the message and shows the same error dialog.
 */
package app.listeners;

import androidx.core.view.DialogDismissListener;
import app.prefs.DialogManager;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PinProcessActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PinProcessCallback3 implements Callback<Object> {
    public final PinProcessActivity activity;

    public PinProcessCallback3(PinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PinProcessActivity pinActivity = this.activity;
        try {
            pinActivity.response = "";
            pinActivity.response = RestClient.createGson().toJson(response.body());
            // The progress dialog is closed before the status is read, so it goes away whatever
            // the Action value.
            pinActivity.progressDialog.dismiss();
            String status = DashboardHelper.getJsonString("Action", pinActivity.response);

            if (status.equals("1")) {
                pinActivity.otpSheet.dismiss();
                pinActivity.message = DashboardHelper.getJsonString("message", pinActivity.response);
                DialogManager.getInstance().showSuccess(pinActivity, "", pinActivity.message, "Ok", new DialogDismissListener());
            } else {
                if (status.equals("0")) {
                    pinActivity.message = DashboardHelper.getJsonString("message", pinActivity.response);
                } else if (status.equals("5")) {
                    pinActivity.message = DashboardHelper.getJsonString("message", pinActivity.response);
                    DashboardHelper.resetAndRestartApp(pinActivity.message);
                    // The return skips showErrorDialog, so a "5" reply only triggers the reset.
                    return;
                } else {
                    pinActivity.message = DashboardHelper.getJsonString("message", pinActivity.response);
                }
                pinActivity.showErrorDialog();
            }
        } catch (Exception e) {
            // Any exception while parsing or showing a dialog is only logged; the screen is left
            // as it is.
            e.printStackTrace();
        }


    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        String log = throwable.toString();

        PinProcessActivity context = this.activity;
        // The message holds the Throwable's toString, the class name and its message.
        context.message = log;
        try {
            PinProcessActivity.dismissProgress(context);
            context.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
