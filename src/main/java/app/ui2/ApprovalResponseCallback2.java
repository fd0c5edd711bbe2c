/*
 * Handles the reply to an approval request sent from ApprovalPendingActivity. A reply with Action
 * "1" closes the OTP sheet, reloads the approval list and shows a success dialog with the server
 * message. Any other Action shows the server message in the activity's message dialog. Parse
 * errors and network failures both fall back to a fixed retry message.
 */
package app.ui2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.ApprovalPendingActivity;

import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;

public final class ApprovalResponseCallback2 implements Callback<Object> {
    public final ApprovalPendingActivity activity;

    public ApprovalResponseCallback2(ApprovalPendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            // The body is serialised back to text so the string-based helpers can read Action and
            // message.
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);
            if (action.equals("1")) {
                new JsonObjectWrapper(activity.responseJson);
                // The OTP sheet is closed only on this success path; an error reply leaves it
                // open.
                activity.otpSheet.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                // The approval list is reloaded before the success dialog is shown.
                activity.loadApprovals();
                DialogManager.getInstance().showSuccess(
                        activity, "", activity.message, "Ok", new ProgressCallback());
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessageDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // message is overwritten with fixed text, so showMessageDialog displays it instead of
            // any server message set earlier in this method.
            activity.message = "Something went wrong. Please try again.";
            activity.showMessageDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On failure approveSheet and the progress dialog are closed and a message is shown;
        // otpSheet is left as it is.
        AppUtils.dismissSheet(activity.approveSheet);
        DialogManager.getInstance().dismissInfo();
        activity.message = "Something went wrong. Please try again.";
        activity.showMessageDialog();
    }
}
