/*
 * Handles the result of the notification PIN process request for NotificationPinProcessActivity. A
 * network failure stores the error text and shows the error dialog. A response closes the progress
 * dialog; on Action "1" it then closes the OTP sheet and shows the server message as a success
 * alert. Action "5" restarts with the message, and every other Action shows it in the error
 * dialog.
 */
package app.listeners;

import app.crop.DialogCallback;
import app.utils.AlertHelper;
import app.utils.JsonUtils;
import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationPinProcessActivity;

public final class PinProcessCallback5 implements retrofit2.Callback<Object> {

    public final NotificationPinProcessActivity activity;

    public PinProcessCallback5(NotificationPinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // The message is set before the progress closes, so the error dialog shows the throwable's
        // text.
        this.activity.message = t.toString();
        try {
            NotificationPinProcessActivity.dismissProgress(this.activity);
            this.activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {

        NotificationPinProcessActivity activity = this.activity;

        try {
            activity.responseBody = "";

            activity.responseBody = RestClient.createGson().toJson(response.body());
            // The progress dialog closes before the Action is read, so it closes for every Action.
            activity.progressDialog.dismiss();
            String action = JsonUtils.getJsonString("Action", activity.responseBody);
            if (action.equals("1")) {
                activity.otpBottomSheet.dismiss();
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                AlertHelper.getInstance().showSuccess(activity, "", activity.message, "Ok", new DialogCallback());
            } else {
                if (action.equals("0")) {
                    activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                } else {
                    if (action.equals("5")) {

                        activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                        JsonUtils.showMessageAndRestart(activity.message);
                        // Returning here keeps the error dialog from appearing after the restart
                        // message.
                        return;
                    }
                    activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                }
                activity.showErrorDialog();
                return;
            }
        } catch (Exception e) {
            // Any exception here is printed, and no dialog is shown.
            e.printStackTrace();
        }
    }
}
