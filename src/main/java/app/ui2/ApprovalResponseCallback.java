/*
 * Handles the server's reply to an approval request for ApprovalPendingActivity and moves that
 * screen on. A failed call, or a reply whose Action field is not "1", dismisses the DialogManager
 * info dialog and shows the error text through the activity's message dialog. A reply with Action
 * "1" instead closes the approval sheet, saves the returned txn_id, fills and opens the OTP sheet
 * and starts its countdown. Results go straight into the activity's public fields and views, which
 * it must have set up before the call completes.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.ApprovalPendingActivity;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApprovalResponseCallback implements Callback<Object> {
    public final ApprovalPendingActivity activity;

    public ApprovalResponseCallback(ApprovalPendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.approveSheet);
        // Falls back to toString() when the throwable has no message, so the message field is not
        // set to null here.
        activity.message = t.getMessage() != null ? t.getMessage() : t.toString();
        activity.showMessageDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        ApprovalPendingActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first so that if serialising the body throws, the activity holds an empty
            // reply rather than one left from an earlier call.
            activity.responseJson = "";
            String json = RestClient.createGson().toJson(response.body());
            String responseString = json;
            activity.responseJson = responseString;
            responseString = DashboardHelper.getJsonString("Action", responseString);
            // A null result from the lookup throws on equals and is reported through the catch
            // block below.
            if (!responseString.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessageDialog();
                return;
            }
            JsonObjectWrapper responseMap = new JsonObjectWrapper(activity.responseJson);
            activity.approveSheet.dismiss();
            String message = DashboardHelper.getJsonString("message", activity.responseJson);
            activity.message = message;
            PrefsStore prefs = activity.prefs;
            String value = responseMap.getString("txn_id");
            prefs.putText("approvetxnid", value);
            String value2 = responseMap.getString("message");
            activity.otpMessageView.setText(value2);
            String value3 = responseMap.getString("msg1");
            activity.otpTextView.setText(value3);
            Dialog sheet = activity.otpSheet;
            activity.otpInput.setText("");
            activity.otpWaitingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.GONE);
            activity.resendButton.setVisibility(View.GONE);
            activity.otpWaitingView.setVisibility(View.VISIBLE);
            if (sheet != null) {
                sheet.show();
            }
            OtpCountDownTimer timer = new OtpCountDownTimer(activity);
            timer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.message = ex.getMessage() != null ? ex.getMessage() : ex.toString();
            activity.showMessageDialog();
        }
    }
}
