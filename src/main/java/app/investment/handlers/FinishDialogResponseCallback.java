/*
 * Handles a server reply for InvestmentSeperateActivity by reading the "status" field of the
 * Gson-serialized body. On "Success" it closes otpDialog, stores the message, sets
 * DashboardHelper.pendingUrl and shows a success dialog whose callback, FinishActivityCallback,
 * finishes the activity. Any other status, and any exception while handling, shows the error sheet
 * with the current message.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FinishDialogResponseCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public FinishDialogResponseCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseJson = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", a.responseJson);
            if (status.equals("Success")) {
                a.otpDialog.dismiss();
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                DashboardHelper.pendingUrl = "ee";
                DialogManager.getInstance().showSuccess(a, "", a.message, "Ok", new FinishActivityCallback(a));
            } else {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Here message may still hold text from an earlier reply, since this method sets it
            // only after the status has been read.
            a.showErrorSheet();
        }
    }

    /**
     * On network failure the progress dialog and bottom sheet are closed and an error is shown;
     * otpDialog is left open.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.bottomSheetDialog);
        activity.message = t.getMessage() != null ? t.getMessage() : t.toString();
        activity.showErrorSheet();
    }
}
