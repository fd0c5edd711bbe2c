/*
 * Handles the Retrofit reply to a member-details request. The body is turned back into a JSON
 * string with Gson and stored on the activity, then its Action field is read. After the activity's
 * progress dialog is closed, the Action value picks the outcome: "1" opens the OTP sheet, "5"
 * resets and restarts the app, "0" shows the shared helper's error, and anything else shows the
 * activity's own error. Each branch stores the reply's message on the activity before acting. A
 * network failure closes the dialog and shows the activity's error.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MemberDetailsCallback2 implements Callback<Object> {

    public final MemberDetailsActivity activity;

    public MemberDetailsCallback2(MemberDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(
            Call<Object> call,
            Response<Object> response
    ) {
        final MemberDetailsActivity mDetailsActivity = activity;

        try {
            // The body is serialised back to a JSON string so that the string-based helper can
            // read single fields from it; the string is kept on the activity.
            mDetailsActivity.responseJson = RestClient.createGson().toJson(response.body());

            String mAction = DashboardHelper.getJsonString("Action",
                    mDetailsActivity.responseJson);

            // The progress dialog is closed before branching, so every Action value leaves it
            // closed. An exception before this line closes it in the catch block.
            mDetailsActivity.pDialog.dismiss();

            if (mAction.equals("1")) {

                mDetailsActivity.message = DashboardHelper.getJsonString("message",
                        mDetailsActivity.responseJson);

                // The OTP sheet is shown only if the activity has already created it; otherwise
                // Action "1" only stores the message.
                if (mDetailsActivity.otpBottomSheetDialog != null) {
                    mDetailsActivity.otpBottomSheetDialog.show();
                }

            } else if (mAction.equals("5")) {

                mDetailsActivity.message = DashboardHelper.getJsonString("message",
                        mDetailsActivity.responseJson);

                DashboardHelper.resetAndRestartApp(mDetailsActivity.message);

            } else if (mAction.equals("0")) {

                mDetailsActivity.message = DashboardHelper.getJsonString("message",
                        mDetailsActivity.responseJson);

                // A "0" reply shows its message through the shared helper, while unknown Action
                // values use the activity's own error display.
                DashboardHelper.showError(mDetailsActivity.message);

            } else {

                mDetailsActivity.message = DashboardHelper.getJsonString("message",
                        mDetailsActivity.responseJson);

                mDetailsActivity.showError();
            }

        } catch (Exception ignored) {

            // A response that cannot be read closes the progress dialog and shows the error.
            ignored.printStackTrace();
            mDetailsActivity.pDialog.dismiss();
            mDetailsActivity.showError();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // The dialog is closed first so it does not stay on screen behind the error.
        activity.pDialog.dismiss();
        activity.showError();
    }
}
