/*
 * Handles a money-transfer reply. It dismisses the loading dialog, shows the reply's message in
 * messageText, and then branches on "Action".
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoneyTransferCallback3 implements Callback<Object> {
    public final MoneytransferActivity activity;
    public MoneyTransferCallback3(MoneytransferActivity a) { this.activity = a; }
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {

            // Cleared first, so a throw while serializing leaves an empty body rather than a
            // previous reply's text.
            activity.responseBody = "";

            activity.responseBody = RestClient.getJsonMapper().toJson(response.body());


            if (activity.loadingDialog != null) {

                activity.loadingDialog.dismiss();
            }

            String responseAction = AppUtils2.JsonUtils.getJsonString("Action", activity.responseBody);


            activity.responseMessage = AppUtils2.JsonUtils.getJsonString("message", activity.responseBody);

            // The message is shown for every Action value before branching.
            activity.messageText.setText(activity.responseMessage);

            // With Action "1" the OTP sheet opens only when otp_status is "1"; any other status
            // leaves just the message text updated.
            if (responseAction.equals("1")) {

                String otpStatus = AppUtils2.JsonUtils.getJsonString("otp_status", activity.responseBody);

                if (otpStatus.equals("1")) {

                    if (activity.loadingDialog != null) {

                        activity.loadingDialog.dismiss();
                    }

                    // actionMode is set before the OTP dialog closes and the sheet opens.
                    activity.actionMode = "updateremmiter";
                    activity.otpDialog.dismiss();
                    activity.showOtpSheet(activity.otpSheetView);

                }

            } else if (responseAction.equals("5")) {

                // This reads the same "message" field already stored above.
                activity.responseMessage = AppUtils2.JsonUtils.getJsonString("message", activity.responseBody);
                if (activity.loadingDialog != null) {

                    activity.loadingDialog.dismiss();
                }
                AppUtils2.JsonUtils.resetAndRestartApp(activity.responseMessage);

            } else {
                activity.responseMessage = AppUtils2.JsonUtils.getJsonString("message", activity.responseBody);

                if (activity.loadingDialog != null) {

                    activity.loadingDialog.dismiss();
                }
                activity.showErrorDialog();

            }
        } catch (Exception e) {

            // The exception path hides progress through hideProgress instead of dismissing
            // loadingDialog.
            e.printStackTrace();
            MoneytransferActivity.hideProgress(activity);
            activity.showErrorDialog();
        }
    }
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        MoneytransferActivity.hideProgress(activity);
        activity.showErrorDialog();
    }
}
