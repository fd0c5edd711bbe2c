/*
 * Receives the Retrofit reply for an AccountBookActivity request and stores its JSON text and
 * message on the activity. A success reply closes the OTP sheet and opens a success dialog. Any
 * other reply, or an error thrown while handling it, goes to the activity's message dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.AccountBookActivity;

import app.beneficiary.OkListener;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountMessageCallback implements Callback<Object> {
    public final AccountBookActivity activity;

    public AccountMessageCallback(AccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseText = "";
            activity.responseText = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("Action", activity.responseText);
            // Success needs Action to equal "1" exactly; for example "0" or "2" falls to the else
            // branch, which shows the message without closing the OTP sheet.
            if (status.equals("1")) {
                new JsonObjectWrapper(activity.responseText);
                activity.otpSheet.dismiss();
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseText);
                DialogManager.getInstance().showSuccess(activity, "", activity.responseMessage, "Ok", new OkListener());
            } else {
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseText);
                activity.showMessageDialog();
            }
        } catch (Exception ex) {
            // Errors thrown in the try block are shown by their toString, so the user sees the
            // exception class and its text.
            ex.printStackTrace();
            activity.responseMessage = ex.toString();
            activity.showMessageDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A transport failure closes the business sheet and the wait dialog before the error text
        // is shown.
        AppUtils.dismissSheet(activity.businessSheet);
        DialogManager.getInstance().dismissInfo();
        // When the throwable carries no message, its toString is used so the dialog is never given
        // a null text.
        activity.responseMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        activity.showMessageDialog();
    }
}
