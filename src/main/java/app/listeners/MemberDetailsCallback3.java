/*
 * Handles the server reply to a member details request that goes through an OTP step. The body is
 * re-serialised to JSON, its Action code picks the outcome, and the activity's message field
 * carries the text that each outcome shows. Code 1 closes the OTP sheet and shows a confirmation
 * dialog, 5 resets and restarts the app, 0 shows the general error, and any other code shows an
 * OTP error. Transport failures and parse errors put the exception text into message and show the
 * general error.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsActivity;

import json.JsonObjectWrapper;
import app.util.AlertHelper;
import app.util.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MemberDetailsCallback3 implements Callback<Object> {
    public final MemberDetailsActivity activity;

    public MemberDetailsCallback3(MemberDetailsActivity memberDetailsActivity) {
        this.activity = memberDetailsActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable throwable) {
        this.activity.message = throwable.toString();
        this.activity.pDialog.dismiss();
        this.activity.showError();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MemberDetailsActivity memberDetailsActivity = this.activity;
        try {
            // responseJson and message are cleared first, so a throw during serialisation leaves
            // them empty instead of holding the previous reply.
            memberDetailsActivity.responseJson = "";
            memberDetailsActivity.responseJson = RestClient.createGson().toJson(response.body());
            memberDetailsActivity.message = "";
            String searchQuery = new JsonObjectWrapper(memberDetailsActivity.responseJson).getString("Action");
            memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.responseJson);
            if (searchQuery.equals("1")) {
                memberDetailsActivity.otpBottomSheetDialog.dismiss();
                memberDetailsActivity.pDialog.dismiss();
                // The follow-up action of the OK dialog is handed to a MemberDetailsCallback built
                // on the same activity.
                AlertHelper.getInstance().showDialog(memberDetailsActivity, memberDetailsActivity.message, "", "Ok", new MemberDetailsCallback(memberDetailsActivity));
            } else if (searchQuery.equals("5")) {
                memberDetailsActivity.pDialog.dismiss();
                memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.responseJson);
                JsonUtils.resetAndRestartApp(memberDetailsActivity.message);
            } else if (searchQuery.equals("0")) {
                memberDetailsActivity.pDialog.dismiss();
                memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.responseJson);
                memberDetailsActivity.showError();
            } else {
                memberDetailsActivity.pDialog.dismiss();
                memberDetailsActivity.message = JsonUtils.getJsonString("message", memberDetailsActivity.responseJson);
                memberDetailsActivity.showOtpError(memberDetailsActivity.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every branch above dismisses pDialog itself, so this path does the same before
            // showing the error.
            memberDetailsActivity.message = e.toString();
            memberDetailsActivity.pDialog.dismiss();
            memberDetailsActivity.showError();
        }
    }
}
