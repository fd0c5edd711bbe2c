/*
 * Handles the reply to MemberDetailsEditActivity's edit request. It serializes the body, reads
 * Action and dismisses the progress dialog. "1" opens the OTP sheet, "5" shows the session-expired
 * message, "0" shows the server message, and any other code shows the error dialog. Each of those
 * branches stores the reply's message in responseMessage. A parse exception or a network failure
 * sets responseMessage to null before the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsEditActivity;

import app.utils.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MemberDetailsEditCallback2 implements Callback<Object> {

    public final MemberDetailsEditActivity activity;

    public MemberDetailsEditCallback2(MemberDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getValue("Action",activity.responseBody);
            // The dialog is dismissed only after Action is read. If serialization or reading
            // throws, the catch hides progress through hideProgress instead.
            activity.progressDialog.dismiss();
            if(action.equals("1")){
                activity.responseMessage = JsonUtils.getValue("message",activity.responseBody);

                // The activity's own otpSheet is the one shown.
                activity.showOtpSheet(activity.otpSheet);
            }
            else if(action.equals("5")){
                activity.responseMessage = JsonUtils.getValue("message",activity.responseBody);
                JsonUtils.showSessionExpired(activity.responseMessage);
            }
            else if(action.equals("0")){
                activity.responseMessage = JsonUtils.getValue("message",activity.responseBody);
                JsonUtils.showMessage(activity.responseMessage);
            }
            else{
                activity.responseMessage = JsonUtils.getValue("message",activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // A parse failure is logged, progress is hidden and the error dialog is shown.
            e.printStackTrace();
            MemberDetailsEditActivity.hideProgress(activity);
            // Clearing responseMessage means no message from an earlier reply is left in it.
            activity.responseMessage = null;
            activity.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure takes the same steps as a parse failure.
        MemberDetailsEditActivity.hideProgress(activity);
        activity.responseMessage = null;
        activity.showErrorDialog();
    }
}
