/*
 * Handles the reply to a member-details edit. The body is written back to JSON text on the
 * activity, and its "Action" and "message" fields then choose the dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsEditActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatches on "Action". "1" shows success, "5" resets and restarts the app with the message, and
 * anything else shows an error. An exception or a transport failure shows the generic error.
 */
public final class MemberDetailsEditCallback implements Callback<Object> {
    public final MemberDetailsEditActivity activity;
    public MemberDetailsEditCallback(MemberDetailsEditActivity a) { this.activity = a; }
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {

        // Progress is hidden before any parsing; the "5" and error branches call hideProgress
        // again.
        MemberDetailsEditActivity.hideProgress(activity);

        // The getJsonString calls below all read this text.
        activity.responseBody = RestClient.getJsonMapper().toJson(response.body());
        activity.responseMessage = "";

        String responseAction = AppUtils2.JsonUtils.getJsonString("Action",activity.responseBody);

        if(responseAction.equals("1")) {

            activity.responseMessage = AppUtils2.JsonUtils.getJsonString("message",activity.responseBody);
            activity.showSuccessDialog();
        }
        else if(responseAction.equals("5")) {

            activity.responseMessage = AppUtils2.JsonUtils.getJsonString("message",activity.responseBody);
            MemberDetailsEditActivity.hideProgress(activity);
            AppUtils2.JsonUtils.resetAndRestartApp(activity.responseMessage);

        }
        else
        {
            activity.responseMessage = AppUtils2.JsonUtils.getJsonString("message",activity.responseBody);
            MemberDetailsEditActivity.hideProgress(activity);
            activity.showErrorDialog();

        }
        } catch (Exception e) {
            e.printStackTrace();
            // Set to null here, whereas the non-"1", non-"5" reply branch fills the message from
            // the reply before showing the same dialog.
            activity.responseMessage = null;
            activity.showErrorDialog();
        }

    }
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // hideProgress runs first, so the error dialog shows with no progress indicator left open.
        MemberDetailsEditActivity.hideProgress(activity);
        activity.responseMessage = null;
        activity.showErrorDialog();
    }
}
