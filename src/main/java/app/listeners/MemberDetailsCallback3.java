package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsActivity;

import json.JsonObjectWrapper;
import app.util.AlertHelper;
import app.util.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the OTP result. Action "1" closes the sheet and shows the message. "5" resets and
 * restarts the app. "0" shows the error. Any other value shows an OTP error.
 */
public final class MemberDetailsCallback3 implements Callback<Object> {
    public final MemberDetailsActivity activity;

    public MemberDetailsCallback3(MemberDetailsActivity memberDetailsActivity) {
        this.activity = memberDetailsActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // The throwable's text becomes the message that showError displays.
        this.activity.message = throwable.toString();
        MemberDetailsActivity.hideProgress(this.activity);
        this.activity.showError();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MemberDetailsActivity memberDetailsActivity = this.activity;
        try {
            // Cleared first, so a parse failure leaves it empty instead of holding an older
            // response.
            memberDetailsActivity.pendingKey = "";
            memberDetailsActivity.pendingKey = RestClient.createGson().i(response.body());
            memberDetailsActivity.message = "";
            // searchQuery holds the Action code from the response, not search text.
            memberDetailsActivity.searchQuery = new JsonObjectWrapper(memberDetailsActivity.pendingKey).getString("Action");
            memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.pendingKey);
            if (memberDetailsActivity.searchQuery.equals("1")) {
                memberDetailsActivity.otpSheet.dismiss();
                memberDetailsActivity.progressDialog.c();
                // MemberDetailsCallback is passed to the dialog together with the "Ok" button.
                AlertHelper.getInstance().showDialog(memberDetailsActivity, memberDetailsActivity.message, "", "Ok", new MemberDetailsCallback(memberDetailsActivity));
            } else if (memberDetailsActivity.searchQuery.equals("5")) {
                memberDetailsActivity.progressDialog.c();
                memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.pendingKey);
                JsonUtils.resetAndRestartApp(memberDetailsActivity.message);
            } else if (memberDetailsActivity.searchQuery.equals("0")) {
                memberDetailsActivity.progressDialog.c();
                memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.pendingKey);
                memberDetailsActivity.showError();
            } else {
                memberDetailsActivity.progressDialog.c();
                memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.pendingKey);
                memberDetailsActivity.showOtpError(memberDetailsActivity.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
