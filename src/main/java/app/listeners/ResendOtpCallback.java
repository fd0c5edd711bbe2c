package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the beneficiary OTP resend of CopyBeneActivity. On "1" the OTP sheet is reset and its
 * wait timer restarts; "5" resets and restarts the app; any other Action shows the message.
 */
public final class ResendOtpCallback implements Callback<Object> {
    public final CopyBeneActivity activity;

    public ResendOtpCallback(CopyBeneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CopyBeneActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.beneName = "";
            activity.beneName = RestClient.createGson().toJson(response.body());
            activity.actionCode = DashboardHelper.getJsonString("Action", activity.beneName);
            activity.message = DashboardHelper.getJsonString("message", activity.beneName);
            if (activity.actionCode.equals("1")) {
                activity.showOtpSheet(null);
            } else if (activity.actionCode.equals("5")) {
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.showLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        activity.showLoader();
    }
}
